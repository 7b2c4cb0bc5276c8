// Stand-in for the UXCam SDK's clock values under the recorder's package: the same values as
// gesture.TimelineConstants.
package app.gesture;

public final class TimelineConstants extends gesture.TimelineConstants {
    private TimelineConstants() {}
}
