/*
 * Routes three click actions through one listener typed as View.OnCreateContextMenuListener, an
 * interface that both Fragment and Dialog implement, so Editor, Camera and Dialog targets fit one
 * constructor. Action 0 clears the Editor's page selection, sets Editor.isFilterApplied and
 * toggles the sticker and filter panels. Action 1 switches the Camera to document framing, and any
 * other value dismisses the Dialog. The cast in each branch throws ClassCastException if the
 * action does not match the object passed in.
 */
package app.actions

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import app.click.AnalyticsLogger
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera
import app.model.BitmapModel

class FilterClickListener(private val listener: View.OnCreateContextMenuListener, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val fragment = listener as Editor
                AnalyticsLogger.logEvent("Editor_Filter _Click")
                // The models' flags and the adapter's selectedItems are reset together, so the
                // count text below shows 0.
                for (i in 0 until fragment.bitmapModels.size) {
                    if (fragment.bitmapModels[i] is BitmapModel) {
                        if ((fragment.bitmapModels[i] as BitmapModel).isSelected) {
                            (fragment.bitmapModels[i] as BitmapModel).isSelected = false
                        }
                    }
                }
                fragment.pageAdapter!!.selectedItems.clear()
                fragment.binding.selectedCountText.text = fragment.pageAdapter!!.selectedItems.size.toString()
                fragment.pageAdapter!!.notifyDataSetChanged()
                // Unchecking the select-all box keeps it consistent with the now empty selection.
                if (fragment.binding.checkimage.isChecked) {
                    fragment.binding.checkimage.isChecked = false
                }
                // isFilterApplied is set through the Editor class, not the instance, so it is
                // shared state rather than held per fragment.
                Editor.isFilterApplied = true
                // The two panels are toggled independently, so if they start in different states,
                // one opens while the other closes.
                if (fragment.binding.stickerPanel.visibility == View.VISIBLE) {
                    fragment.binding.stickerPanel.visibility = View.GONE
                } else {
                    fragment.binding.stickerPanel.visibility = View.VISIBLE
                }
                if (fragment.binding.filterLayout.visibility == View.VISIBLE) {
                    fragment.binding.filterLayout.visibility = View.GONE
                } else {
                    fragment.binding.filterLayout.visibility = View.VISIBLE
                }
            }
            1 -> {
                val fragment = listener as Camera
                AnalyticsLogger.logEvent("Camera_Doc_Click")
                // ClearClickListener's passport branch also sets captureMode to 1; this branch
                // differs in showing docOptions and hiding the capture button.
                fragment.captureMode = 1
                fragment.binding.framLayout.visibility = View.VISIBLE
                fragment.binding.captureButton.visibility = View.GONE
                fragment.binding.passportOptions.visibility = View.GONE
                fragment.binding.documentview.visibility = View.GONE
                fragment.binding.passpotview.visibility = View.GONE
                fragment.binding.docOptions.visibility = View.VISIBLE

                val params = fragment.binding.framLayout.layoutParams as FrameLayout.LayoutParams
                // Margins are in pixels: this is a 10-pixel inset, tighter than the 50 pixels used
                // for passport mode.
                params.setMargins(
                    10, 10, 10, 10
                )
                fragment.binding.framLayout.layoutParams = params
            }
            else -> {
                (listener as Dialog).dismiss()
            }
        }
    }
}
