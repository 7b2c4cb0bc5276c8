/*
 * Puts a cropped bitmap into the crop view, catching and ignoring any exception.
 */
package app.click

import android.graphics.Bitmap
import me.pqpo.smartcropperlib.view.CropImageView

suspend fun setCroppedImageCoroutine(imv: CropImageView, outputBitmap: Bitmap) {
    try {
        imv.setImageToCrop(outputBitmap)

    } catch (e: Exception) {
    }
}
