package app.adapter

import android.view.View
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor

/** The editor's delete button: pages are now picked in the strip, and the delete bar asks to confirm. */
class AdapterClickListener(private val editor: Editor, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        Editor.isFilterApplied = true
        editor.binding.selectionBar.visibility = View.VISIBLE
        editor.binding.deleteLayout.visibility = View.VISIBLE
        editor.binding.filterLayout.visibility = View.GONE
    }
}
