/*
 * Callback that records an analytics event, then navigates to the camera using the action that
 * matches the current destination, dashboard or Home. From any other destination it does not
 * navigate.
 */
package app.click

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity

/**
 * Opens the camera from the dashboard or the Home screen.
 */
class DashboardDocLambda(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        AnalyticsLogger.logEvent("Dashboard_Doc_Selected")
        // Throws NullPointerException when the nav controller has no current destination, because
        // the value is asserted non-null.
        val dest = activity.navController.currentDestination!!
        if (dest.id == R.id.dashboard) {
            activity.navController.navigate(R.id.action_dashboard_to_camera)
        } else {
            val dest2 = activity.navController.currentDestination!!
            if (dest2.id == R.id.Home) {
                activity.navController.navigate(R.id.action_Home_to_camera)
            }
        }
    }
}
