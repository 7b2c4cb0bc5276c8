/*
 * Connects one sticker view to the editor: it removes the sticker from both the filter list and
 * the container, tracks the current sticker, and reorders the list.
 */
package app.actions

import android.view.View
import views.CustomView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor

class StickerActions(val editor: Editor, val sticker: CustomView) : CustomView.StickerListener {
    override fun removeSticker() {
        editor.filterViews.remove(sticker)
        editor.containerLayout!!.removeView(sticker)
    }

    override fun setCurrentSticker(view: CustomView) {
        editor.currentView = view
    }

    override fun bringToFront(view: CustomView?) {
        editor.currentView.setInEdit(false)
        val list: ArrayList<View> = editor.filterViews
        val id = list.indexOf(view!!)
        // Moves the view to the end of filterViews, leaving it in place if it is already last; for
        // example, [a, b, c] with a becomes [b, c, a].
        if (id != list.size - 1) {
            val view1 = list.removeAt(id) as CustomView
            list.add(list.size, view1)
        }
    }
}
