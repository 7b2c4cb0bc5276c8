// Stand-in for the UXCam SDK's screen-video encoder callbacks (see util.TimeUtils).
package app.gesture;

public interface EncodeListener {
    void onSuccess();

    void onFailure();
}
