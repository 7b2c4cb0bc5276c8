/*
 * Opens a tapped folder by storing it in the shared view model's foldersDir before navigating to
 * the folder view. The action and checked arguments are ignored.
 */
package app.actions

import app.adapter.FileAction
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.FolderFragment
import java.io.File

class FolderFileClickHandler(private val fragment: FolderFragment) : ((File, FileAction, Boolean) -> Unit) {
    override fun invoke(item: File, action: FileAction, checked: Boolean) {
        fragment.viewModel.foldersDir.value = item
        fragment.navController.navigate(R.id.action_folderFragment_to_folderViewFragment)
    }
}
