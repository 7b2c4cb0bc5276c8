/*
 * Toggles a picture's selection when its checkbox is tapped. It decodes the file, flips the
 * FileModel's checked flag, and launches a background add or remove on the shared ImagesViewModel
 * image list.
 */
package app.gallery

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.viewModelScope
import app.adapter.GalleryPicturesAdapter
import app.model.BitmapModel
import app.model.FileModel
import com.animsh.animatedcheckbox.AnimatedCheckBox
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Gallery
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageCheckListener(private val gallery: Gallery, private val items: MutableList<FileModel>) :
    GalleryPicturesAdapter.OnItemCheckedListener {
    override fun onItemChecked(i: Int, checkBox: AnimatedCheckBox) {

        var bitmap: Bitmap? = null
        // Decode failures are only printed, so the bitmap stays null and the model below is still
        // built and may be added with no bitmap.
        try {
            bitmap = FileInputStream(File(items[i].path!!)).use {
                BitmapFactory.decodeStream(it, null, BitmapFactory.Options())
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        val bitmapModel = BitmapModel(bitmap, File(items[i].path!!))


        if (!items[i].checked) {

            // The flag is set right away, while the list change runs later on Default, so the flag
            // can lead the list briefly.
            items[i].checked = true
            val viewModel = gallery.viewModel
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                AddImageCoroutine(viewModel, bitmapModel).run()
            }
            checkBox!!.setChecked(true)


        } else {
            items[i].checked = false

            val viewModel = gallery.viewModel
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                // Removal matches by file path, so this freshly built model still removes the one
                // added on selection.
                RemoveImageCoroutine(viewModel, bitmapModel).run()
            }
        }
    }
}
