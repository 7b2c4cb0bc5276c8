/*
 * Callback that routes a file and a FileAction picked on the dashboard to sharing, opening,
 * viewing or deleting that file. Before branching, it always sets the searchActive flag and calls
 * showFileViews. The opening actions first store the file in a view-model field and then navigate
 * from the dashboard.
 */
package app.click

import android.util.Log
import app.adapter.FileAction
import app.adapter.PagesAdapter
import app.helpers.AppUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import veltelix.app.ads.AdsManager
import java.io.File

/**
 * Handles a file action chosen on the dashboard.
 */
class FileEventLambda(
    private val mainActivity: MainActivity
) : (File, FileAction, Boolean) -> Unit {
    override fun invoke(items: File, event: FileAction, checked: Boolean) {
        MainActivity.searchActive = true
        mainActivity.showFileViews()
        when (event) {
            FileAction.SHARE_DOC -> {
                AnalyticsLogger.logEvent("Dashboard_Share_Click")
                // The save dialog opens only from the callback passed to
                // showInterstitialWithFrequency, not directly here.
                AdsManager.showInterstitialWithFrequency(mainActivity) {
                    SaveUtils.showSaveDialog(items.path, mainActivity)
                }
            }
            FileAction.OPEN_DOCUMENT -> {
                AnalyticsLogger.logEvent("Dashboard_Document_Click")
                mainActivity.viewModel.selectedFile.value = items
                mainActivity.navController.navigate(R.id.action_dashboard_to_Document)
            }
            FileAction.OPEN_FOLDER_VIEW -> {
                AnalyticsLogger.logEvent("Dashboard_Folder_Click")
                mainActivity.viewModel.foldersDir.value = items
                mainActivity.navController.navigate(R.id.action_dashboard_to_folderViewFragment)
            }
            FileAction.OPEN_PDF -> {
                Log.d("wojdidndnndd", "loadlist: ")
                mainActivity.viewModel.recentDir.value = items
                mainActivity.navController.navigate(R.id.action_dashboard_to_pdfView_Fragment)
            }
            FileAction.SHARE_FILE -> AppUtils.sharePdf(mainActivity, items)
            // The search list's adapter is cast to PagesAdapter, and the cast throws if it is
            // another type or null. indexOf yields -1 when the file is not in pagesList.
            FileAction.DELETE_FILE -> (mainActivity.bindingMain.recyclerViewSearch.adapter as PagesAdapter).let {
                PagesAdapter.deleteItem(it.pagesList.indexOf(items), it, items)
            }
            else -> {
                mainActivity.navController.navigate(R.id.action_dashboard_to_folderFragment)
            }
        }
    }
}
