package endicon

import android.view.View
import app.actions.FilterImageRunnable
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor

/** The filter strip's done button: applies the previewed filter to the selected page and closes the strip. */
class EndIconActionListener(private val editor: Editor, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        FilterImageRunnable(editor, editor.selectedIndex).run()
        editor.binding.filterLayout.visibility = View.GONE
    }
}
