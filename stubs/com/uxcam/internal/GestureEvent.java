// Stand-in for the UXCam SDK's recorded gesture (see utils.TimeUtils): its type (0 tap, 1 double
// tap, 2-5 flings, 6 long press, 10 orientation, 11/12 scroll), place and what it hit.
package com.uxcam.internal;

public final class GestureEvent {
    public final int type;
    public final float x;
    public final float y;
    public ActionInfo actionInfo;
    public Boolean result;

    public GestureEvent(int type, float x, float y) {
        this.type = type;
        this.x = x;
        this.y = y;
    }
}
