/*
 * Logs a share event, then opens the save dialog for the fragment's folder path, ignoring the
 * Boolean result; folderPath must be non-null.
 */
package app.actions

import app.click.AnalyticsLogger
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment

class DocumentShareHandler(private val fragment: DocumentFragment) : ((Boolean) -> Unit) {
    override fun invoke(it: Boolean) {
        AnalyticsLogger.logEvent("Document_Share_Button")
        fragment.showSaveDialog(fragment.folderPath!!.path, fragment.requireActivity(), false)
    }
}
