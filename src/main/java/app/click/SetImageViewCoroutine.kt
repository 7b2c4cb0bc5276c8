/*
 * Hands a bitmap, possibly null, straight to the crop view.
 */
package app.click

import android.graphics.Bitmap
import me.pqpo.smartcropperlib.view.CropImageView

suspend fun setImageViewCoroutine(cropImageView: CropImageView, bitmap: Bitmap?) {
    cropImageView.setImageToCrop(bitmap)
}
