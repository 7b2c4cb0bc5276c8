// Stand-in for the UXCam SDK's timeline JSON writer (see utils.TimeUtils): a screen's gestures
// (type and place) and action count; the SDK's field details are not recorded, so "fd" is empty.
package app.gesture;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.uxcam.internal.GestureEvent;

public final class TimelineDataJSONParser {
    public final TimelineStore timelineStore;
    public final AppConfig appConfig;
    public final ScreenTagManager screenTagManager;

    public TimelineDataJSONParser(TimelineStore timelineStore, AppConfig appConfig, ScreenTagManager screenTagManager) {
        this.timelineStore = timelineStore;
        this.appConfig = appConfig;
        this.screenTagManager = screenTagManager;
    }

    public void appendGestures(TimelineData timelineData, JSONArray gestures) throws JSONException {
        for (GestureEvent gesture : timelineData.gestureList) {
            gestures.put(new JSONObject().put("type", gesture.type).put("x", gesture.x).put("y", gesture.y));
        }
    }

    public JSONObject buildFieldDetails(TimelineData timelineData) {
        return new JSONObject();
    }

    public JSONObject buildScreenObject(TimelineData timelineData, JSONArray gestures) throws JSONException {
        return new JSONObject().put("gestures", gestures).put("actions", timelineData.actionInfoList.size());
    }
}
