// Stand-in for the UXCam SDK's pending action lookup of a gesture (see utils.TimeUtils).
package app.gesture;

import com.uxcam.internal.GestureEvent;

public final class ScreenActionState {
    public final GestureEvent event;
    public final TimelineData timelineData;

    public ScreenActionState(GestureEvent event, TimelineData timelineData) {
        this.event = event;
        this.timelineData = timelineData;
    }
}
