/*
 * A callback that ignores its Boolean, stores the path as recentDir, then opens the PDF viewer.
 */
package app.actions

import app.storage.StorageViewModel
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment
import java.io.File

class DocumentOpenAction(
    private val fragment: DocumentFragment,
    private val path: String
) : Function1<Boolean, Unit> {
    override fun invoke(adShown: Boolean) {
        (fragment.storageViewModel as StorageViewModel).recentDir.value = File(path)
        // It navigates only while Document is still the current destination, since the action id
        // belongs to that screen.
        if (fragment.navController.currentDestination!!.id == R.id.Document) {
            fragment.navController.navigate(R.id.action_Document_to_pdfView_Fragment)
        }
    }
}
