/*
 * When a thumbnail is tapped, shows that page in the crop view and records it as lastPosition. The
 * rotate handler and the toolbar updater both read that value. It also restores the page's saved
 * rotation on the image view.
 */
package app.gallery

import app.adapter.ThumbnailAdapter
import app.click.CropperUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper
import app.model.BitmapModel

class PageChangeListener(
    private val cropper: Cropper,
    private val images: MutableList<BitmapModel>
): ThumbnailAdapter.ItemClickCallback {
    override fun onItemClick(position: Int) {
        CropperUtils.setCropView(cropper.binding.imageView,position)

        cropper.lastPosition = position
        // position must be a valid index into images.
        cropper.binding.imageView.rotation = images[position].rotation
    }
}
