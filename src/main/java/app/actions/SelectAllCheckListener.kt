/*
 * Applies the select-all checkbox state to every page model except the last. It keeps each model's
 * isSelected flag and the adapter's selectedItems in agreement, then refreshes the count text and
 * the list.
 */
package app.actions

import android.widget.CompoundButton
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import app.model.BitmapModel

class SelectAllCheckListener(private val editor: Editor) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton,
        selectAll: Boolean
    ) {
        val fragment = editor
        // The last entry of the list is skipped
        for (i in 0 until fragment.bitmapModels.size - 1) {
            (fragment.bitmapModels[i] as BitmapModel).isSelected = selectAll
            if (selectAll) {
                // The contains checks keep selectedItems free of duplicates when some pages were
                // already selected, and skip removing pages that were never in it.
                if (!fragment.pageAdapter!!.selectedItems.contains(fragment.bitmapModels[i])) {
                    fragment.pageAdapter!!.selectedItems.add(fragment.bitmapModels[i] as BitmapModel)
                }
            } else {
                if (fragment.pageAdapter!!.selectedItems.contains(fragment.bitmapModels[i])) {
                    fragment.pageAdapter!!.selectedItems.remove(fragment.bitmapModels[i])
                }
            }
        }
        Editor.isFilterApplied = true
        fragment.binding.selectedCountText.text = fragment.pageAdapter!!.selectedItems.size.toString()
        fragment.pageAdapter!!.notifyDataSetChanged()
    }
}
