package endicon

import android.view.View
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor

/** The editor's seventh filter button: previews filter 7 on the selected page. */
class EndIconClickListener(private val editor: Editor, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        editor.binding.filterLayout.visibility = View.VISIBLE
        editor.currentPage = 7
        editor.displayFilters(7)
    }
}
