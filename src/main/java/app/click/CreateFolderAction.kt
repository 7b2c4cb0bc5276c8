/*
 * Click callback that creates a folder named by folderName under the app's "/Folders/" location,
 * refreshes the main list and closes the dialog.
 */
package app.click

import android.app.AlertDialog
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import files.FileUtils

class CreateFolderAction(private val folderName: String, private val dialog: AlertDialog) : (Boolean) -> Unit {
    override fun invoke(isPressed: Boolean) {
        val folder = FileUtils.getAppFolder(
            "/Folders/",
            folderName
        )
        // The result of mkdir is not checked, so the refresh and dismiss still run if the folder
        // already exists or cannot be made.
        folder.mkdir()
        MainActivity.refreshListener?.refreshItems()
        dialog.dismiss()
    }
}
