// Stand-in for the UXCam SDK's session state (see util.TimeUtils).
package app.gesture;

public final class Session {
    /** Set when the recording session is asked to stop. */
    public static volatile boolean stopRequested;

    private Session() {}
}
