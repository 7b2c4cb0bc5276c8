/*
 * When cropping finishes, bakes each image's saved rotation into its bitmap in a coroutine tied to
 * the cropper's lifecycle, then opens the editor on the main thread. The rotation values come from
 * the shared list that the rotate click handler writes to. If the list is empty, it shows a short
 * toast and does not navigate.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper
import cropping.OnCroppingCompleteListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.BitmapModel

class CroppingCallback(
    private val cropper: Cropper,
    private val images: MutableList<BitmapModel>
): OnCroppingCompleteListener {
    override fun onCroppingComplete() {
        if (images.isNotEmpty()){
            // Work starts on the IO dispatcher in the fragment's lifecycleScope, so it is
            // cancelled along with that lifecycle.
            cropper.lifecycleScope.launch(Dispatchers.IO) {
                for (i in 0 until images.size){
                    // The thread is checked for each item. On the main thread the bitmap work runs
                    // in a Main context; otherwise it runs directly on the current thread.
                    val isMain = Looper.myLooper() == Looper.getMainLooper()
                    val rotatedBitmap =
                        if (isMain) {
                            withContext(Dispatchers.Main) {
                                // Each model must hold a bitmap; the !! throws
                                // NullPointerException if it is null.
                                val src = images[i].bitmap!!
                                val matrix = Matrix().apply { postRotate(images[i].rotation) }
                                // Rotating a 400x300 source by 90 gives a 300x400 bitmap. The true
                                // flag asks for filtering while transforming.
                                Bitmap.createBitmap(
                                    src,
                                    0,
                                    0,
                                    src.width,
                                    src.height,
                                    matrix,
                                    true
                                )
                            }
                        } else {
                            val src = images[i].bitmap!!
                            val matrix = Matrix().apply { postRotate(images[i].rotation) }
                            Bitmap.createBitmap(
                                src,
                                0,
                                0,
                                src.width,
                                src.height,
                                matrix,
                                true
                            )
                        }
                    // The rotated bitmap replaces the old one in the same model, so later readers
                    // of the list see it.
                    images[i].bitmap = rotatedBitmap

                }
                withContext(Dispatchers.Main){
                    // Navigation runs on Main, and only after every bitmap in the loop has been
                    // replaced.
                    cropper.navController.navigate(R.id.action_cropper_to_editor)
                }
            }
        }
        else{
            Toast.makeText(cropper.requireContext(),"",Toast.LENGTH_SHORT).show()
        }
    }
}
