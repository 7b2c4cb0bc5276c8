/*
 * Removes a page when its entry in the sign list is clicked. It drops the page from the view model
 * in the background and unchecks the matching gallery picture, so both lists agree.
 */
package app.gallery

import androidx.lifecycle.viewModelScope
import app.adapter.SignListAdapter
import app.model.BitmapModel
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Gallery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImageRemoveListener(private val gallery: Gallery, private val bitmaps: MutableList<BitmapModel>) :
    SignListAdapter.OnSignClickListener {
    override fun onSignClicked(position: Int) {
        val viewModel = gallery.viewModel
        val bitmapModel = bitmaps[position]
        viewModel.viewModelScope.launch(Dispatchers.Default) {
            RemoveImageCoroutine(viewModel, bitmapModel).run()
        }

        val adapter = gallery.galleryAdapter!!
        val file = bitmaps[position].file!!


        // Uncheck the matching picture in the gallery grid
        val files = adapter.files
        // Requires a gallery entry with this path; without one, indexOfFirst yields -1 and the
        // next line throws.
        val pos = files.indexOfFirst { it!!.path == file.path }
        files[pos]!!.checked = false
        // Only this cell is rebound, so the grid shows its checkbox cleared.
        adapter.notifyItemChanged(pos)
    }
}
