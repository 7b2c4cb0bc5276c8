/*
 * Connects a CustomView sticker to its DocEditor. The view calls back to remove itself, to become
 * the editor's current sticker, or to move to the end of the editor's filterViews list.
 */
package app.actions

import android.view.View
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor
import views.CustomView

class StickerListener(private val editor: DocEditor, private val stickerView: CustomView) : CustomView.StickerListener {
    override fun removeSticker() {
        // The sticker is dropped from both the list and rootFrame, so neither holds it after
        // removal.
        editor.filterViews.remove(stickerView)
        editor.rootFrame!!.removeView(stickerView)
        editor.binding.signatureImage.visibility = View.VISIBLE
        editor.binding.signaturePlaceholder.visibility = View.GONE
    }

    override fun setCurrentSticker(stickerView: CustomView) {
        editor.filterAdapter = stickerView
    }

    override fun bringToFront(sticker: CustomView?) {
        // A null sticker throws here. A sticker not in the list gives index -1, and removeAt(-1)
        // then throws, unless the list is empty, in which case -1 equals size - 1 and the method
        // returns.
        val currentIndex = editor.filterViews.indexOf(sticker!!)
        if (currentIndex == editor.filterViews.size - 1) return

        val stickerToUpdate = editor.filterViews.removeAt(currentIndex) as CustomView
        // Adding at index size appends. Example: with [a, b, c] and sticker a, the index is 0,
        // removal leaves [b, c], and a goes in at index 2, giving [b, c, a].
        editor.filterViews.add(editor.filterViews.size, stickerToUpdate)
    }
}
