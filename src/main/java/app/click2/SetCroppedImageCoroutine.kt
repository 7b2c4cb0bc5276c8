package app.click2

import android.graphics.Bitmap
import uh.a_2

suspend fun setCroppedImageCoroutine(imv: a_2, outputBitmap: Bitmap) {
    // Any Exception from setImageToCrop is swallowed. The caller gets no signal that it failed.
    try {
        imv.setImageToCrop(outputBitmap)

    } catch (e: Exception) {
    }
}
