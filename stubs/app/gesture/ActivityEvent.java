// Stand-in for the UXCam SDK's custom event (see utils.TimeUtils): the screen it was logged on.
package app.gesture;

public final class ActivityEvent {
    public String activity = "";
}
