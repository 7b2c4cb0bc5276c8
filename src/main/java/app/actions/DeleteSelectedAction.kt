/*
 * Deletes the selected pages once the user confirms, removing the same index from the editor's
 * image views, container layouts and bitmap models so the three lists stay aligned. It also drops
 * each removed model from the page adapter's selection. If every page goes, the editor state is
 * cleared and navigation returns. Otherwise the first page is shown again. The selection UI is
 * reset on every confirmed call, even when nothing was selected.
 */
package app.actions

import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.adapter.EditorImageAdapter
import app.click.CropperUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import app.model.BitmapModel

class DeleteSelectedAction(private val editor: Editor) : ((Boolean) -> Unit) {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            if (editor.pageAdapter!!.selectedItems.isNotEmpty()) {
                var index = 0
                // The last entry of the list is not a page and is never removed here
                while (index < editor.bitmapModels.size - 1) {
                    val imageModel: BitmapModel = editor.bitmapModels[index] as BitmapModel
                    if (imageModel.isSelected) {
                        // The three lists share indices, so each removal takes the same position
                        // from all of them.
                        editor.imageViews.removeAt(index)
                        editor.containerLayouts.removeAt(index)
                        val imageModel2 = editor.bitmapModels[index]
                        editor.pageAdapter!!.let {
                            if (it.selectedItems.contains(imageModel2)) it.selectedItems.remove(imageModel2)
                        }
                        editor.bitmapModels.removeAt(index)
                        // Removal shifts the next entry into index, and stepping back one when
                        // above zero makes the loop examine the earlier, unselected entry again.
                        // For example, [A selected, B, C selected, tail] becomes [B, tail]: A is
                        // removed at index 0 and C at index 1.
                        if (index > 0) {
                            index--
                        }
                    } else {
                        index++
                    }
                }
                // A size of 1 means only the trailing non-page entry is left, so every page was
                // deleted.
                if (editor.bitmapModels.size == 1) {
                    editor.bitmapModels.clear()
                    editor.filterViewModel.images = MutableLiveData()
                    CropperUtils.cropImageViews = ArrayList()
                    editor.navController.navigateUp()
                } else {
                    // Some pages remain, so the filter flag and both selection indices reset to
                    // the first page.
                    Editor.isFilterApplied = false
                    editor.selectedIndex = 0
                    EditorImageAdapter.selectedPosition = 0
                    editor.switchFilterView(editor.containerLayout!!, 0)
                    editor.pageAdapter!!.notifyDataSetChanged()
                }
            } else {
                Toast.makeText(
                    editor.requireContext(),
                    R.string.nothing_to_del,
                    Toast.LENGTH_SHORT
                ).show()
            }
            Editor.isFilterApplied = false
            editor.binding.selectedCountText.text = editor.pageAdapter!!.selectedItems.size.toString()
            editor.binding.selectionBar.visibility = View.GONE
            editor.binding.selectionOptions.visibility = View.GONE
            editor.binding.checkimage.isChecked = false
        }
    }
}
