package app.click

import android.graphics.Bitmap

fun replaceImageCoroutine(position: Int, croppedImage: Bitmap?) {
    // position must index cropImageViews; a null bitmap is passed through unchanged.
    CropperUtils.setImageView(croppedImage, CropperUtils.cropImageViews!![position])
}
