/*
 * Routes a row's action in the folder view to the matching behaviour: sharing, opening a document
 * or PDF, renaming, or moving. The file is looked up in the recycler's PagesAdapter for rename and
 * move. Actions not listed here do nothing.
 */
package app.actions

import app.click.AnalyticsLogger
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.FolderViewFragment
import veltelix.app.ads.AdsManager
import app.adapter.FileAction
import app.adapter.PagesAdapter
import app.adapter.ShowMoveDialogListener
import app.adapter.showRenameDialog
import java.io.File

class FolderItemEventHandler(private val fragment: FolderViewFragment) : ((File, FileAction, Boolean) -> Unit) {
    override fun invoke(file: File, action: FileAction, checked: Boolean) {
        when (action) {
            FileAction.SHARE_DOC -> {
                AnalyticsLogger.logEvent("Dashboard_Share_Click")
                // The save dialog is opened by ShareFileCallback once the ads manager invokes it,
                // so it may follow an interstitial.
                AdsManager.showInterstitialWithFrequency(fragment.requireActivity(), ShareFileCallback(fragment, file))
            }
            FileAction.OPEN_DOCUMENT -> {
                // Both open actions set the static isSelecting flag and store the file in the
                // shared view model before navigating.
                FolderViewFragment.isSelecting = true
                fragment.viewModel.selectedFile.value = file
                fragment.navController.navigate(R.id.action_folderViewFragment_to_Document)
            }
            FileAction.OPEN_PDF -> {
                FolderViewFragment.isSelecting = true
                fragment.viewModel.recentDir.value = file
                // Navigation runs only while the folder view is the current destination, so a
                // second tap after leaving it does nothing.
                if (fragment.navController.currentDestination!!.id == R.id.folderViewFragment) {
                    fragment.navController.navigate(R.id.action_folderViewFragment_to_pdfView_Fragment)
                }
            }
            // A row's rename and move, as on the dashboard.
            FileAction.RENAME_FOLDER, FileAction.RENAME_DOCUMENT, FileAction.RENAME_FILE ->
                (fragment.binding.folderviewrecycle.adapter as PagesAdapter).let { showRenameDialog(it, file, it.pagesList.indexOf(file)) }
            // indexOf gives -1 for a file not in the adapter's pagesList, and the listener's click
            // is fired with a null view.
            FileAction.MOVE_FILE -> (fragment.binding.folderviewrecycle.adapter as PagesAdapter).let {
                ShowMoveDialogListener(it, it.pagesList.indexOf(file)).onClick(null)
            }
            else -> {}
        }
    }
}
