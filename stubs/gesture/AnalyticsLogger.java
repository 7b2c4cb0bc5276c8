// Stand-in for the UXCam SDK's internal event log (see util.TimeUtils): writes to the log.
package gesture;

import android.util.Log;

import java.util.Map;

public final class AnalyticsLogger {
    private AnalyticsLogger() {}

    public static void logEvent(String name, Map<String, String> params) {
        Log.i("UXCam", name + " " + params);
    }
}
