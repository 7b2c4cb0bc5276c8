// Stand-in for the UXCam SDK's tagged log (see utils.TimeUtils).
package app.gesture;

import android.util.Log;

public final class Logger {
    private final String tag;

    private Logger(String tag) { this.tag = tag; }

    public static Logger forTag(String tag) { return new Logger(tag); }

    public void log(String message) { Log.i(tag, message); }
}
