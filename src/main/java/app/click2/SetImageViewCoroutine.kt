package app.click2

import android.graphics.Bitmap
import uh.a_2

/**
 * This has no suspension point, so it runs setImageToCrop on whatever thread calls it.
 */
suspend fun setImageViewCoroutine(cropImageView: a_2, bitmap: Bitmap) {
    cropImageView.setImageToCrop(bitmap)
}
