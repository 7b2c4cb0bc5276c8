package endicon

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import app.model.BitmapModel
import app.actions.EditorResetRunnable
import app.actions.FilterImageRunnable
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor

/** The filter strip's done button: applies the previewed filter to the selected page, closes the strip and ends
 * the strip's select mode, so that a thumbnail tap shows its page again. */
class EndIconActionListener(private val editor: Editor, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        FilterImageRunnable(editor, editor.selectedIndex).run()
        // The filtered picture becomes the page that the finish step saves.
        val shown = (editor.imageViews[editor.selectedIndex] as ImageView).drawable as BitmapDrawable
        (editor.bitmapModels[editor.selectedIndex] as BitmapModel).bitmap = shown.bitmap
        editor.binding.filterLayout.visibility = View.GONE
        EditorResetRunnable().run()
    }
}
