package app.images

import androidx.lifecycle.Observer
import app.adapter.ThumbnailAdapter
import app.click.MiscClickListener
import app.click.CropperUtils
import app.click.addImageCoroutine
import app.gallery.ActionClickListener
import app.gallery.CropperNextClickListener
import app.gallery.CropperSelectClickListener
import app.gallery.PageChangeListener
import app.gallery.ToolbarTextUpdater
import app.model.BitmapModel
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper

/**
 * Fills the crop screen from the picked or captured pages: one crop view per page, the thumbnail
 * strip, the first page shown, and the crop, rotate, add and next buttons.
 */
class ImagesObserver(private val cropper: Cropper) : Observer<List<BitmapModel>> {
    override fun onChanged(images: List<BitmapModel>) {
        // The shared list itself, so crops and rotations made here reach the editor.
        val pages = images as? MutableList<BitmapModel> ?: images.toMutableList()
        if (CropperUtils.cropImageViews.isNullOrEmpty()) {
            CropperUtils.cropImageViews = ArrayList()
            for (page in pages) {
                page.bitmap?.let { addImageCoroutine(cropper.requireActivity(), it) }
            }
        }
        cropper.adapter = ThumbnailAdapter(cropper.requireContext(), pages, PageChangeListener(cropper, pages), ToolbarTextUpdater(cropper))
        cropper.binding.recyclerView.adapter = cropper.adapter
        cropper.lastPosition = 0
        CropperUtils.setCropView(cropper.binding.imageView, 0)
        cropper.binding.cropBtn.setOnClickListener(CropperSelectClickListener(cropper, pages))
        cropper.binding.rotateBtn.setOnClickListener(ActionClickListener(cropper, 0, pages))
        cropper.binding.nextBtn.setOnClickListener(CropperNextClickListener(cropper, pages))
        cropper.binding.addimages.setOnClickListener(MiscClickListener(cropper, 3))
        if (Cropper.progressDialogAct.isShowing) Cropper.progressDialogAct.dismiss()
    }
}
