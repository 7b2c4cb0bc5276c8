// Stand-in for SmartCropper (me.pqpo:smartcropperlib, not served here). Cropping is done for
// real: the quad given by four points is warped onto an upright rectangle. Edge detection needs a
// TensorFlow Lite model that cannot run here, so scan() selects the whole image.
package me.pqpo.smartcropperlib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

public final class SmartCropper {
    private SmartCropper() {}

    /** The corners of the whole image (its edges, 0 to width and height), in the order top-left, top-right, bottom-right, bottom-left. */
    public static Point[] scan(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        return new Point[] {new Point(0, 0), new Point(w, 0), new Point(w, h), new Point(0, h)};
    }

    /** Warps the quad (top-left, top-right, bottom-right, bottom-left) onto a rectangle of its size. */
    public static Bitmap crop(Bitmap source, Point[] points) {
        Point tl = points[0], tr = points[1], br = points[2], bl = points[3];
        int width = (int) Math.max(dist(tl, tr), dist(bl, br));
        int height = (int) Math.max(dist(tl, bl), dist(tr, br));
        width = Math.max(width, 1);
        height = Math.max(height, 1);
        float[] src = {tl.x, tl.y, tr.x, tr.y, br.x, br.y, bl.x, bl.y};
        float[] dst = {0, 0, width, 0, width, height, 0, height};
        Matrix matrix = new Matrix();
        matrix.setPolyToPoly(src, 0, dst, 0, 4);
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    private static double dist(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
