// Stand-in for the UXCam SDK's screen-video encoder (see util.TimeUtils). Screen recording is not
// rebuilt: prepare() reports that no encoder is available, so an encode run ends in its failure
// branch and tells its listeners so.
package app.gesture;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import java.util.ArrayList;

public final class VideoEncoder {
    public static int frameRate = 10;
    public int width;
    public int height;
    public int bitRate;
    public final EglHolder eglHolder = new EglHolder();
    public final ArrayList<EncodeListener> listeners = new ArrayList<>();

    public void prepare() {
        throw new UnsupportedOperationException("no screen-video encoder in this build");
    }

    public void drainEncoder(long timestamp) {}

    public void finish(boolean endOfStream) {}

    public void release() {}

    public static final class EglHolder {
        public EGLDisplay display;
        public EGLSurface surface;
        public EGLContext context;

        public static void checkEglError(String op) {}
    }
}
