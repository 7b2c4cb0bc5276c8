// Stand-in for SmartCropper's crop view (see SmartCropper): shows the page with its four crop
// points, which a drag moves; the points start on the whole image.
package me.pqpo.smartcropperlib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import me.pqpo.smartcropperlib.SmartCropper;

public class CropImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private Point[] cropPoints;
    private int dragging = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Context only: unlike the library's view, which also takes an AttributeSet, this cannot be
     * inflated from a layout.
     */
    public CropImageView(Context context) {
        super(context);
        paint.setColor(Color.rgb(0x1E, 0x63, 0xD6));
        paint.setStrokeWidth(4f);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setImageToCrop(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        setFullImgCrop();
    }

    public Bitmap getBitmap() { return bitmap; }

    public Point[] getCropPoints() { return cropPoints; }

    public void setCropPoints(Point[] points) {
        cropPoints = points;
        invalidate();
    }

    /** Selects the whole image. */
    public void setFullImgCrop() {
        if (bitmap != null) setCropPoints(SmartCropper.scan(bitmap));
    }

    /** Four points, none of them null. */
    public static boolean checkPoints(Point[] points) {
        if (points == null || points.length != 4) return false;
        for (Point p : points) if (p == null) return false;
        return true;
    }

    /** The side of the line p1-p2 that p lies on: negative, zero on the line, or positive. */
    public static long pointSideLine(Point p1, Point p2, Point p) {
        return pointSideLine(p1, p2, p.x, p.y);
    }

    public static long pointSideLine(Point p1, Point p2, int x, int y) {
        long x1 = p1.x, y1 = p1.y, x2 = p2.x, y2 = p2.y;
        return (x - x1) * (y2 - y1) - (y - y1) * (x2 - x1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws only outline and corners; the library's view also dims outside the quad and can
        // show a magnifier.
        if (bitmap == null || !checkPoints(cropPoints) || getWidth() == 0) return;
        float sx = getWidth() / (float) bitmap.getWidth(), sy = getHeight() / (float) bitmap.getHeight();
        for (int i = 0; i < 4; i++) {
            Point a = cropPoints[i], b = cropPoints[(i + 1) % 4];
            canvas.drawLine(a.x * sx, a.y * sy, b.x * sx, b.y * sy, paint);
            canvas.drawCircle(a.x * sx, a.y * sy, 12f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !checkPoints(cropPoints) || getWidth() == 0) return super.onTouchEvent(event);
        float sx = getWidth() / (float) bitmap.getWidth(), sy = getHeight() / (float) bitmap.getHeight();
        int x = Math.round(event.getX() / sx), y = Math.round(event.getY() / sy);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = -1;
                double best = Double.MAX_VALUE;
                // Picks the nearest corner however far away; the library catches a point only near
                // the touch and can also drag edge midpoints.
                for (int i = 0; i < 4; i++) {
                    double d = Math.hypot(cropPoints[i].x - x, cropPoints[i].y - y);
                    if (d < best) { best = d; dragging = i; }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    cropPoints[dragging] = new Point(Math.max(0, Math.min(x, bitmap.getWidth())), Math.max(0, Math.min(y, bitmap.getHeight())));
                    invalidate();
                }
                return true;
            default:
                dragging = -1;
                return true;
        }
    }
}
