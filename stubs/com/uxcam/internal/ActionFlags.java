// Stand-in for the UXCam SDK's flags of a screen action (see utils.TimeUtils).
package com.uxcam.internal;

public final class ActionFlags {
    public boolean primary;
    public boolean secondary;
    /** The result a tap, double tap or long press takes when primary or secondary is set. */
    public Boolean value;
    public boolean allowsType2;
    public boolean allowsType3;
    public boolean allowsType4;
    public boolean allowsType5;
}
