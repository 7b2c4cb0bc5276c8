/*
 * Opens the save dialog for the given file's path whenever invoked, whatever Boolean it receives.
 */
package app.actions

import app.click.SaveUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.FolderViewFragment
import java.io.File

class ShareFileCallback(private val fragment: FolderViewFragment, private val file: File) : ((Boolean) -> Unit) {
    override fun invoke(result: Boolean) {
        SaveUtils.showSaveDialog(file.path, fragment.requireActivity())
    }
}
