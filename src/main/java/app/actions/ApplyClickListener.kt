/*
 * Handles three apply-style clicks, chosen by the action value, and each branch casts the fragment
 * to the type it needs: 0 deletes the open DocEditor page and navigates back, 1 bakes the Editor's
 * signature layer into the selected page bitmap, and any other value starts loading the Gallery's
 * chosen images. Background work runs in the fragment's lifecycleScope, while UI changes stay on
 * the main thread. If the action is paired with the wrong fragment type, the click throws
 * ClassCastException.
 */
package app.actions

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.click.AnalyticsLogger
import app.click.CropperUtils
import app.click.DialogUtils
import app.gallery.GalleryLoadCoroutine
import capture.ViewCapture
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Gallery
import app.model.BitmapModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ApplyClickListener(private val action: Int, private val fragment: Fragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val binding = fragment as DocEditor
                // Position 0 counts as nothing to delete, so only a higher position launches the
                // file removal.
                if (binding.currentPosition > 0) {
                    binding.lifecycleScope.launch(Dispatchers.IO) {
                        // The open page's file goes, and the screen returns to its document.
                        binding.imagefile.delete()
                        withContext(Dispatchers.Main) {
                            binding.navController.navigate(R.id.action_docEditor_to_Document)
                        }
                    }
                } else {
                    Toast.makeText(binding.requireContext(), R.string.nothing_to_del, Toast.LENGTH_SHORT).show()
                }
                // These two updates run right after the branch above, without waiting for the IO
                // coroutine, and they also run when the toast path was taken.
                binding.binding.pageCountText.text = binding.currentPosition.toString() + ""
                binding.binding.deleteButton.visibility = View.GONE
            }
            1 -> {
                val fragment = fragment as Editor
                AnalyticsLogger.logEvent("Sign_Applied")
                // Editing mode on the current view is switched off before the capture below, so
                // the bitmap is taken from the container in its non-editing state.
                fragment.currentView.setInEdit(false)
                fragment.binding.signatureLayout.visibility = View.GONE
                // The capture replaces the selected model's bitmap. containerLayout must be
                // non-null, and the entry at selectedIndex must be a BitmapModel or the cast
                // throws.
                val bitmap = ViewCapture.capture(fragment.containerLayout!!)
                (fragment.bitmapModels[fragment.selectedIndex] as BitmapModel).bitmap = bitmap
                fragment.binding.signatureImage.visibility = View.VISIBLE
                fragment.binding.signaturePlaceholder.visibility = View.GONE
                fragment.binding.signatureLayout.setVisibility(View.VISIBLE)
                // As an ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
                fragment.containerLayout!!.setBackgroundColor(-1)
            }
            else -> {
                val fragment = fragment as Gallery
                if (fragment.bitmapModels.size > 0) {
                    DialogUtils.showLoadingDialog(fragment.requireActivity(), "Loading images...")
                    // cropImageViews gets a fresh list before the loader starts, so each load
                    // begins with it empty.
                    CropperUtils.cropImageViews = ArrayList()
                    // GalleryLoadCoroutine is invoked with the launched scope on the Default
                    // dispatcher, off the main thread, while the loading dialog stays up.
                    fragment.lifecycleScope.launch(Dispatchers.Default) { GalleryLoadCoroutine(fragment)(this) }
                } else {
                    Toast.makeText(fragment.requireContext(), R.string.sel_at_least_one, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
