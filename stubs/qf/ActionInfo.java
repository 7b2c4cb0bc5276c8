// Stand-in for the UXCam SDK's screen action found under a gesture (see utils.TimeUtils).
package qf;

public final class ActionInfo {
    public ActionFlags flags;
}
