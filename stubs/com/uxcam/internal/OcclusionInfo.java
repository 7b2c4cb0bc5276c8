// Stand-in for the UXCam SDK's occlusion setting of a screen (see utils.TimeUtils).
package com.uxcam.internal;

public final class OcclusionInfo {
    /** Whether the screen's content is hidden from the recording. */
    public boolean occluding;

    public boolean isOccluding() { return occluding; }
}
