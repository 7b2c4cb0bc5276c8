// Stand-in for the UXCam SDK's timeline store (see util.TimeUtils).
package app.gesture;

public final class TimelineStore {
    /** When the screen video started, in session seconds; 0 until then. */
    public float startTime;
}
