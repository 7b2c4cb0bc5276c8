// Stand-in for the UXCam SDK's timeline store (see util.TimeUtils).
package app.gesture;

import org.json.JSONArray;

import java.util.ArrayList;

public final class TimelineStore {
    /** When the screen video started, in session seconds; 0 until then. */
    public float startTime;
    /** The screens entered since the last export, in order. */
    public final ArrayList<TimelineData> screens = new ArrayList<>();
    public final ArrayList<ActivityEvent> events = new ArrayList<>();
    public final JSONArray eventsArray = new JSONArray();
    /** Seconds taken from the first screen's viewed time and given to the last on the next export. */
    public float timeOffset;

    /** The latest screen, or null before any. */
    public TimelineData lastScreen() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1);
    }

    /** The name of the latest screen, or "" before any. */
    public String getCurrentScreen() {
        TimelineData last = lastScreen();
        return last == null ? "" : last.activityName;
    }
}
