// Stand-in for OpenCV's Android glue (org.opencv.android is not in the served desktop jar):
// converts between android.graphics.Bitmap and an RGBA Mat for real, pixel by pixel.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

public final class Utils {
    private Utils() {}

    public static void bitmapToMat(Bitmap bitmap, Mat mat) {
        OpenCVLoader.initDebug();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[w * h * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgba[i * 4] = (byte) (p >> 16);
            rgba[i * 4 + 1] = (byte) (p >> 8);
            rgba[i * 4 + 2] = (byte) p;
            rgba[i * 4 + 3] = (byte) (p >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /** Writes [mat] (1, 3 or 4 channels of 8 bits) into [bitmap], which must have its size. */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        OpenCVLoader.initDebug();
        Mat rgba = new Mat();
        if (mat.channels() == 1) Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_GRAY2RGBA);
        else if (mat.channels() == 3) Imgproc.cvtColor(mat, rgba, Imgproc.COLOR_RGB2RGBA);
        else rgba = mat;
        int w = rgba.cols(), h = rgba.rows();
        byte[] data = new byte[w * h * 4];
        rgba.get(0, 0, data);
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = ((data[i * 4 + 3] & 0xff) << 24) | ((data[i * 4] & 0xff) << 16) | ((data[i * 4 + 1] & 0xff) << 8) | (data[i * 4 + 2] & 0xff);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
