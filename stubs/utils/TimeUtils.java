// Stand-in for the UXCam SDK's internal time and screen helpers (the SDK is not served here; a
// session-recording service is not rebuilt). Only the members the copied recorder code calls.
package utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import java.lang.ref.WeakReference;

public final class TimeUtils {
    /** The application context the recorder works in; set when a session starts. */
    public static Context context;
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    private TimeUtils() {}

    public static void setCurrentActivity(Activity current) { activity = new WeakReference<>(current); }

    public static Activity currentActivity() { return activity.get(); }

    public static Activity getCurrentActivity() { return activity.get(); }

    /** Seconds since the given uptime in milliseconds. */
    public static float elapsedSince(long startMillis) { return (SystemClock.elapsedRealtime() - startMillis) / 1000f; }

    /** Milliseconds as seconds. */
    public static float secondsOf(long millis) { return millis / 1000f; }

    public static float timeStamp(long startMillis) { return elapsedSince(startMillis); }

    /** The nearest even size at or below [size]; video encoders need even frame sizes. */
    public static int toEvenDimension(int size) { return size - (size % 2); }

    /** Heights are rounded up to a multiple of 16, as encoders lay frames out in 16-pixel blocks. */
    public static int adjustHeight(int height) { return (height + 15) / 16 * 16; }
}
