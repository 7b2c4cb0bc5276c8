// Stand-in for the UXCam SDK's screen action found under a gesture (see utils.TimeUtils).
package com.uxcam.internal;

public final class ActionInfo {
    public ActionFlags flags;
}
