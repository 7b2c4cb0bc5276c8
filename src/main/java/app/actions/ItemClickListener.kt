/*
 * Handles page-strip actions in the editor. A click shows that page with its filters, a select
 * toggles it in the adapter's selection, and any other action marks a dialog as visible and
 * presses back. The editor's bitmapModels entry at position must be a BitmapModel for selection.
 */
package app.actions

import androidx.lifecycle.lifecycleScope
import app.adapter.EditorImageAdapter
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import app.model.BitmapModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ItemClickListener(private val editor: Editor) : EditorImageAdapter.OnItemActionListener {
    override fun onAction(position: Int, action: EditorImageAdapter.ItemAction) {
        when (action) {
            EditorImageAdapter.ItemAction.CLICK -> {
                // Updates the current index, redraws the page, and refreshes the filter view and
                // thumbnails on the main thread.
                editor.lifecycleScope.launch(Dispatchers.Main) {
                    editor.selectedIndex = position
                    editor.showSelectedBitmap()
                    editor.switchFilterView(editor.containerLayout!!, position)
                    editor.updateFilterThumbnails(position)
                }

            }
            // Flips the model's flag and mirrors it in the adapter's selectedItems, then shows the
            // new count.
            EditorImageAdapter.ItemAction.SELECT -> {
                (editor.bitmapModels[position] as BitmapModel).isSelected =
                    !(editor.bitmapModels[position] as BitmapModel).isSelected
                editor.pageAdapter!!.let {
                    if (it.selectedItems.contains(editor.bitmapModels[position])) {
                        it.selectedItems.remove(editor.bitmapModels[position])
                    } else {
                        it.selectedItems.add(editor.bitmapModels[position]!!)
                    }
                    editor.binding.selectedCountText.text = it.selectedItems.size.toString() + ""
                }

            }
            else -> {
                // Crop
                editor.isDialogVisible = true
                // The flag is set first, so it is already true when this back press is handled.
                editor.requireActivity().onBackPressed()
            }
        }
    }
}
