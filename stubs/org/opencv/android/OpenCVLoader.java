// Stand-in for OpenCV's Android loader (see Utils): loads the native library that the served
// org.openpnp:opencv jar ships for this machine.
package org.opencv.android;

public final class OpenCVLoader {
    private static boolean loaded;

    private OpenCVLoader() {}

    public static synchronized boolean initDebug() {
        if (!loaded) {
            nu.pattern.OpenCV.loadLocally();
            loaded = true;
        }
        return true;
    }
}
