/*
 * Keeps its own zoom matrix and scale, which a ScaleGestureDetector and one-finger moves change,
 * and applies that matrix as the image matrix only while zoomed past 1x; at 1x it goes back to
 * fit-centre and resets the matrix.
 */
package zoom

import android.content.Context
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/** An image view the user can zoom with two fingers (1x to 4x) and pan while zoomed. */
class ZoomImageView(context: Context) : AppCompatImageView(context) {
    private val zoom = Matrix()
    private var scale = 1f
    private var lastX = 0f
    private var lastY = 0f
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            // Clamps the running total, then scales by the ratio: at 3x a factor of 2 gives 4x,
            // which is a post-scale of 4/3.
            val next = (scale * d.scaleFactor).coerceIn(1f, 4f)
            zoom.postScale(next / scale, next / scale, d.focusX, d.focusY)
            scale = next
            imageMatrix = zoom
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        if (scale > 1f) {
            scaleType = ScaleType.MATRIX
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> { lastX = event.x; lastY = event.y }
                // No panning while a pinch is in progress, so two-finger moves only zoom.
                MotionEvent.ACTION_MOVE -> if (!detector.isInProgress) {
                    zoom.postTranslate(event.x - lastX, event.y - lastY)
                    imageMatrix = zoom
                    lastX = event.x
                    lastY = event.y
                }
            }
        } else {
            scaleType = ScaleType.FIT_CENTER
            zoom.reset()
        }
        return true
    }
}
