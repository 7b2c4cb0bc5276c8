// Stand-in for the UXCam SDK's rage-click detector (see utils.TimeUtils): it holds the timeline's
// listener; rage clicks are not detected here.
package app.gesture;

public final class RageClickDetector {
    public RageClickListener callback;
}
