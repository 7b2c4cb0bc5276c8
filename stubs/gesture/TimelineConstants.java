// Stand-in for the UXCam SDK's internal clock values (see util.TimeUtils).
package gesture;

public class TimelineConstants {
    /** When the session started (uptime milliseconds). */
    public static long clock;
    public static long tickMillis;
    public static long currentTimestamp;

    protected TimelineConstants() {}
}
