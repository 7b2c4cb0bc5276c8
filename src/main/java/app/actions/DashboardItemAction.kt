package app.actions

import app.adapter.PagesAdapter
import app.adapter.showRenameDialog
import app.helpers.AppUtils

import android.util.Log
import app.adapter.FileAction
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Dashboard
import app.click.AnalyticsLogger
import veltelix.app.ads.AdsManager
import java.io.File

class DashboardItemAction(private val dashboard: Dashboard) : Function3<File, FileAction, Boolean, Unit> {
    /**
     * The Boolean argument is unused.
     */
    override fun invoke(path: File, event: FileAction, checked: Boolean) {
        // This dispatches on ordinal, so reordering FileAction constants changes which branch
        // runs. Any other ordinal above 3 opens the folder list.
        when (event.ordinal) {
            0 -> {
                AnalyticsLogger.logEvent("Dashboard_Share_Click")
                // Sharing is passed in as the callback rather than opened directly.
                AdsManager.showInterstitialWithFrequency(
                    dashboard.requireActivity(),
                    ShareItemAction(dashboard, path)
                )
            }

            1 -> {
                AnalyticsLogger.logEvent("Dashboard_Document_Click")
                // Each branch stores the file in the view model before navigating, so the value is
                // set when the destination opens.
                dashboard.viewModel.selectedFile.value = path
                dashboard.navController.navigate(R.id.action_dashboard_to_Document)
            }

            2 -> {
                AnalyticsLogger.logEvent("Dashboard_Folder_Click")
                dashboard.viewModel.foldersDir.value = path
                dashboard.navController.navigate(R.id.action_dashboard_to_folderViewFragment)
            }

            3 -> {
                Log.d("wojdidndnndd", "loadlist: ")

                dashboard.viewModel.recentDir.value = path
                dashboard.navController.navigate(R.id.action_dashboard_to_pdfView_Fragment)
            }

            // RENAME_FOLDER, RENAME_DOCUMENT and RENAME_FILE: the rename dialog for that row of the list.
            5, 6, 7 -> (dashboard.binding.dashboardRecycler.adapter as PagesAdapter).let {
                showRenameDialog(it, path, it.pagesList.indexOf(path))
            }

            // MOVE_FILE: the move-to-folder dialog for that row of the list.
            8 -> (dashboard.binding.dashboardRecycler.adapter as PagesAdapter).let {
                app.adapter.ShowMoveDialogListener(it, it.pagesList.indexOf(path)).onClick(null)
            }

            // DELETE_FILE: that row's file goes from the disk and the list.
            9 -> (dashboard.binding.dashboardRecycler.adapter as PagesAdapter).let {
                PagesAdapter.deleteItem(it.pagesList.indexOf(path), it, path)
            }

            // SHARE_FILE: that one file is sent.
            10 -> AppUtils.sharePdf(dashboard.requireActivity(), path)

            else -> dashboard.navController.navigate(R.id.action_dashboard_to_folderFragment)
        }
    }
}
