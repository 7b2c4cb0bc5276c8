/*
 * Mutable holder for an activity name, two float times, lists of gesture events and action info,
 * and two flags; toString prints all seven fields.
 */
package app.gesture;

import com.uxcam.internal.ActionInfo;
import com.uxcam.internal.GestureEvent;

import java.util.ArrayList;

public final class TimelineData {

    public String activityName;

    public float viewAppearedTime;

    /**
     * Both lists start empty rather than null, though as public fields they can be reassigned by
     * any caller.
     */
    public ArrayList<GestureEvent> gestureList = new ArrayList<>();

    public ArrayList<ActionInfo> actionInfoList = new ArrayList<>();

    public float viewedTime;

    public boolean userTagged;

    public boolean ignoreGesture;

    @Override
    public final String toString() {
        return "TimelineData{" + "activityName='" + activityName + '\''
                + ", viewAppearedTime=" + viewAppearedTime
                + ", gestureList=" + gestureList
                + ", actionInfoList=" + actionInfoList
                + ", viewedTime=" + viewedTime
                + ", userTagged=" + userTagged
                + ", ignoreGesture=" + ignoreGesture
                + '}';
    }
}
