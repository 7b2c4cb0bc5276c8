package app.bucket

import androidx.lifecycle.Observer
import app.adapter.GalleryPicturesAdapter
import app.gallery.ImageCheckListener
import app.model.FileModel
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Gallery

/** Shows the device's pictures in the gallery grid, or the empty text when there are none. */
class BucketObserver(private val gallery: Gallery) : Observer<List<FileModel>> {
    override fun onChanged(files: List<FileModel>) {
        val items = files.toMutableList()
        gallery.binding.txtEmpty.visibility = if (items.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        gallery.galleryAdapter = GalleryPicturesAdapter(gallery.requireContext(), items, ImageCheckListener(gallery, items))
        gallery.binding.recyclerView.adapter = gallery.galleryAdapter
    }
}
