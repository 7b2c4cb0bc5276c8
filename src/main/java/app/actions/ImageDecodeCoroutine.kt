/*
 * Decodes the DocEditor's current image file on the calling thread and runs it through the
 * editor's selected filter into previewBitmap. It then posts showPreview to the UI thread.
 */
package app.actions

import android.graphics.BitmapFactory
import app.click.CropperUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor

class ImageDecodeCoroutine(private val editor: DocEditor) {
    fun decode() {
        val fragment = editor
        val path = fragment.imagefile.toString()
        // decodeFile returns null for a file it cannot decode, and that null is passed on to
        // applyFilter.
        var bitmap = BitmapFactory.decodeFile(path)
        CropperUtils.applyFilter(editor.filterIndex, bitmap)
        fragment.previewBitmap = CropperUtils.applyFilter(editor.filterIndex, bitmap)
        editor.requireActivity().runOnUiThread {
            editor.showPreview()
        }
    }
}
