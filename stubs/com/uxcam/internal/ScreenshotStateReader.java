// Stand-in for the UXCam SDK's screenshot state with the orientation it last saw (see utils.TimeUtils).
package com.uxcam.internal;

public final class ScreenshotStateReader extends ScreenshotState {
    /** The last orientation seen; 0 (undefined) until a screen is entered. */
    public int lastOrientation;
    public boolean orientationLocked;
}
