package app.click2

import android.app.Activity
import android.graphics.Bitmap

fun addImageCoroutine(activity: Activity, data: Bitmap) {
    val imageView = uh.a_2(activity)

    // Throws NullPointerException if pdfCropperImageViews is still null; the view is added before
    // its bitmap is set.
    CropperUtils.pdfCropperImageViews!!.add(imageView)

    CropperUtils.setImageView(data, imageView)
}
