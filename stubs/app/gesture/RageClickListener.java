// Stand-in for the UXCam SDK's rage-click listener (see utils.TimeUtils): tied to its timeline.
package app.gesture;

public final class RageClickListener {
    public final TimelineHandler timelineHandler;

    public RageClickListener(TimelineHandler timelineHandler) { this.timelineHandler = timelineHandler; }
}
