/*
 * Crops every CropImageView in CropperUtils.cropImageViews into the pages list and then signals
 * the callback. The crops run in a child coroutine that is joined, so onCroppingComplete fires
 * only after every view has been processed.
 */
package app.click

import android.graphics.Bitmap
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cropping.OnCroppingCompleteListener
import app.model.BitmapModel

suspend fun CoroutineScope.getCroppedListCoroutine(callback: OnCroppingCompleteListener, pages: MutableList<BitmapModel>) {
    launch {
        for (index in 0 until CropperUtils.cropImageViews!!.size) {
            // On the main thread the crop runs inside withContext(Dispatchers.Main); on any other
            // thread it is called directly.
            var croppedImg: Bitmap? = if (Looper.myLooper() == Looper.getMainLooper()) {
                withContext(Dispatchers.Main) { CropperUtils.cropImage(CropperUtils.cropImageViews!![index]) }
            } else {
                CropperUtils.cropImage(CropperUtils.cropImageViews!![index])
            }
            // A null crop leaves the entry unchanged; pages needs at least as many entries as views.
            croppedImg?.let {
                // The new BitmapModel keeps the rotation of the entry it replaces.
                pages[index] = BitmapModel(it, rotation = pages[index].rotation)
            }
        }
    }.join()
    callback.onCroppingComplete()
}
