/*
 * Decides the result of the gesture held in a ScreenActionState once an ActionInfo for it arrives.
 * When tracking is off or the gesture type is 10, the result is set to TRUE without looking at the
 * action info. Otherwise the action info is attached, and the result is taken from the ActionFlags
 * according to the gesture type. For types 2 to 5, that result is also copied onto a type-11
 * gesture found two places from the end of the screen's gesture list.
 */
package app.gesture;

import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import com.uxcam.internal.ActionFlags;
import com.uxcam.internal.ActionInfo;
import com.uxcam.internal.GestureEvent;

public final class ScreenActionCallback implements Function1 {

    public final ScreenActionState state;

    public ScreenActionCallback(ScreenActionState screenActionState) {
        this.state = screenActionState;
    }

    @Override
    public final Object invoke(Object obj) {
        ActionInfo actionInfo = (ActionInfo) obj;
        ScreenActionState state = this.state;
        if (actionInfo != null) {
            Logger.forTag("compose");
        }
        boolean trackingEnabled = AppConfig.trackingEnabled;
        GestureEvent event = state.event;
        int type = event.type;
        // A null actionInfo with tracking on reaches neither branch, so the event is left
        // unchanged.
        if (type != 10 && trackingEnabled) {
            if (actionInfo != null && trackingEnabled) {
                event.actionInfo = actionInfo;
                ActionFlags flags = actionInfo.flags;
                // Types 2, 3, 4 and 5 need their matching allowsType flag, and type 11 only needs
                // non-null flags; otherwise the result keeps its earlier value. For example, type
                // 3 with allowsType3 false sets nothing.
                if (type != 0 && type != 1 && type != 6) {
                    if (flags != null && (type == 4 || type == 5 || type == 2 || type == 3 || type == 11)) {
                        event.actionInfo = actionInfo;
                        if (type == 2 && flags.allowsType2) {
                            event.result = Boolean.TRUE;
                        } else if (type == 3 && flags.allowsType3) {
                            event.result = Boolean.TRUE;
                        } else if (type == 4 && flags.allowsType4) {
                            event.result = Boolean.TRUE;
                        } else if (type == 5 && flags.allowsType5) {
                            event.result = Boolean.TRUE;
                        } else if (type == 11) {
                            event.result = Boolean.TRUE;
                        }
                    }
                } else if (flags != null && (flags.primary || flags.secondary)) {
                    // Types 0, 1 and 6 copy flags.value as the result, but only when primary or
                    // secondary is set.
                    event.result = flags.value;
                }

                int eventType = event.type;
                if (eventType == 4 || eventType == 5 || eventType == 2 || eventType == 3) {
                    TimelineData timelineData = state.timelineData;
                    ArrayList<GestureEvent> gestureList = timelineData.gestureList;
                    // The size check keeps the lookup two places from the end inside the list.
                    if (gestureList != null && gestureList.size() > 1) {
                        // A preceding type-11 gesture takes over this gesture's result
                        GestureEvent previous = (GestureEvent) Lists.getFromEnd(timelineData.gestureList, 2);
                        if (previous.type == 11) {
                            // Only the copied result stays on the type-11 gesture; its own action
                            // info is dropped.
                            previous.actionInfo = null;
                            previous.result = event.result;
                        }
                    }
                }

                event.toString();
                Logger.forTag("screenAction");
                int currentType = event.type;
                switch (currentType) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 10:
                    case 11:
                    case 12:
                        break;
                    default:
                        Integer.toString(currentType);
                        break;
                }
            }
        } else {
            event.result = Boolean.TRUE;
        }
        // Always returns null; the outcome is left on the mutated event.
        return null;
    }
}
