/*
 * Draws one bitmap through a Matrix and edits that matrix from touches. A drag translates it, a
 * drag from the bottom-right handle scales it about the top-left corner, and a press on the
 * top-left handle asks the listener to remove it. The frame and handles are placed from bounds(),
 * the bitmap's rectangle mapped through the matrix, so they follow every move and scale. A press
 * that grabs the sticker makes it current, brings it to the front and turns edit mode on.
 */
package views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View

/**
 * A signature placed on a page: shows its bitmap, moves with one finger, scales with the corner
 * handle (bottom-right), and the delete handle (top-left) removes it. While in edit mode a frame
 * and the two handles are drawn.
 */
class CustomView(context: Context) : View(context) {
    interface StickerListener {
        fun removeSticker()
        fun setCurrentSticker(stickerView: CustomView)
        fun bringToFront(sticker: CustomView?)
    }

    private var bitmap: Bitmap? = null
    /**
     * Maps bitmap pixels to view coordinates; setBitmap resets it, so a new bitmap starts unscaled
     * at the view's top-left.
     */
    private val matrix = Matrix()
    private var listener: StickerListener? = null
    private var inEdit = true
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Decided on ACTION_DOWN and kept for the whole gesture; any action other than down or move
     * clears it.
     */
    private var scaling = false
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.rgb(0x1E, 0x63, 0xD6)
    }
    private val deletePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0xD9, 0x33, 0x33) }
    private val scalePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x1E, 0x63, 0xD6) }

    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
        matrix.reset()
        invalidate()
    }

    fun setOperationListener(listener: StickerListener) {
        this.listener = listener
    }

    fun setInEdit(inEdit: Boolean) {
        this.inEdit = inEdit
        invalidate()
    }

    /** Where the sticker's corners are now, in this view's coordinates. */
    fun bounds(): RectF {
        val b = bitmap ?: return RectF()
        val rect = RectF(0f, 0f, b.width.toFloat(), b.height.toFloat())
        matrix.mapRect(rect)
        return rect
    }

    override fun onDraw(canvas: Canvas) {
        val b = bitmap ?: return
        canvas.drawBitmap(b, matrix, null)
        if (inEdit) {
            val r = bounds()
            canvas.drawRect(r, framePaint)
            canvas.drawCircle(r.left, r.top, HANDLE, deletePaint)
            canvas.drawCircle(r.right, r.bottom, HANDLE, scalePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val r = bounds()
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The delete handle is tested first, so a press on it removes the sticker instead
                // of starting a drag.
                if (inEdit && near(event, r.left, r.top)) {
                    listener?.removeSticker()
                    return true
                }
                val inside = r.contains(event.x, event.y)
                scaling = inEdit && near(event, r.right, r.bottom)
                // Returning false for a press outside both the sticker and its scale handle means
                // this view gets none of the rest of that gesture.
                if (!inside && !scaling) return false
                listener?.setCurrentSticker(this)
                listener?.bringToFront(this)
                setInEdit(true)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                if (scaling) {
                    // Scales by how far the finger has moved from the fixed top-left corner: going
                    // from 100 px to 120 px gives s = 1.2 about that corner, which stays in place.
                    val oldDiag = Math.hypot((lastX - r.left).toDouble(), (lastY - r.top).toDouble())
                    val newDiag = Math.hypot((event.x - r.left).toDouble(), (event.y - r.top).toDouble())
                    if (oldDiag > 0) {
                        val s = (newDiag / oldDiag).toFloat()
                        matrix.postScale(s, s, r.left, r.top)
                    }
                } else {
                    matrix.postTranslate(event.x - lastX, event.y - lastY)
                }
                lastX = event.x
                lastY = event.y
                invalidate()
            }
            else -> scaling = false
        }
        return true
    }

    /**
     * A touch counts as on a handle when it lies within twice HANDLE, 48 px, of the handle's
     * centre.
     */
    private fun near(event: MotionEvent, x: Float, y: Float) = Math.hypot((event.x - x).toDouble(), (event.y - y).toDouble()) <= HANDLE * 2

    companion object {
        private const val HANDLE = 24f
    }
}
