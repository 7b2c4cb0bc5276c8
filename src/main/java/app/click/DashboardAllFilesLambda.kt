/*
 * Callback that ignores its Boolean argument and, when invoked, logs, calls showFileViews on the
 * main activity, records an analytics event and navigates from the dashboard to Home.
 */
package app.click

import android.util.Log
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity

/**
 * Opens the all-files screen from the dashboard.
 */
class DashboardAllFilesLambda(
    private val mainActivity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        Log.i("UserNumber", "onCreate: if inside")
        mainActivity.showFileViews()
        AnalyticsLogger.logEvent("Dashboard_All_Files_Click")
        mainActivity.navController.navigate(R.id.action_dashboard_to_Home)
    }
}
