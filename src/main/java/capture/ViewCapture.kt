package capture

import android.graphics.Bitmap
import android.view.View
import androidx.core.view.drawToBitmap

/** A laid-out view as it is drawn, at its own size. */
object ViewCapture {
    @JvmStatic
    fun capture(view: View): Bitmap = view.drawToBitmap()
}
