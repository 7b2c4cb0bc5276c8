/*
 * Logs the save button click and opens the fragment's save dialog for its folder; folderPath must
 * be set or !! throws.
 */
package app.actions

import app.click.AnalyticsLogger
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment

class SaveButtonClickAction(private val fragment: DocumentFragment) : Function1<Boolean, Unit> {
    override fun invoke(adShown: Boolean) {
        AnalyticsLogger.logEvent("Document_Fragment_Save_Button")
        fragment.showSaveDialog(fragment.folderPath!!.path, fragment.requireActivity(), true)
    }
}
