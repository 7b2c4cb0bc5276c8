package app.click

import android.app.Activity
import android.graphics.Bitmap
import me.pqpo.smartcropperlib.view.CropImageView

fun addImageCoroutine(activity: Activity, data: Bitmap) {
    val imageView = CropImageView(activity)

    // Throws NullPointerException if cropImageViews is still null; the view is added before
    // its bitmap is set.
    CropperUtils.cropImageViews!!.add(imageView)

    CropperUtils.setImageView(data, imageView)
}
