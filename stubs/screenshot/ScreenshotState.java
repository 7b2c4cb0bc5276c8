// Stand-in for the UXCam SDK's screenshot state as its orientation check reads it (see utils.TimeUtils).
package screenshot;

public final class ScreenshotState {
    /** The orientation last seen by the check; 0 (undefined) at first. */
    public int orientation;
    /** While set, orientation changes are not recorded. */
    public boolean locked;
}
