/*
 * Changes the crop button's icon and label when the page currently shown is selected or
 * deselected. Selecting it shows the detect-all pair, and deselecting it restores the auto-crop
 * pair.
 */
package app.gallery

import app.adapter.ThumbnailAdapter
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper

class ToolbarTextUpdater(private val cropper: Cropper): ThumbnailAdapter.SelectionListener {
    override fun onSelect(position: Int) {
        // Events for any position other than the page last set by the thumbnail click handler are
        // ignored.
        if (position == cropper.lastPosition) {
            cropper.binding.cropIcon.setImageResource(R.drawable.detectall)
            cropper.binding.cropText.text = cropper.getString(R.string.detect_all)
        }
    }

    override fun onDeselect(position: Int) {
        if (position == cropper.lastPosition) {
            cropper.binding.cropIcon.setImageResource(R.drawable.autodetect)
            cropper.binding.cropText.text = cropper.resources.getText(R.string.auto_crop)
        }
    }
}
