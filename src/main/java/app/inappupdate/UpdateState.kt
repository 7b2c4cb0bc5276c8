package app.inappupdate

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateManager

/** The update client and the screen the update check runs for. */
object UpdateState {
    private var appUpdateManager: AppUpdateManager? = null
    private var activity: Activity? = null

    fun getAppUpdateManager(): AppUpdateManager? = appUpdateManager

    fun setAppUpdateManager(manager: AppUpdateManager) {
        appUpdateManager = manager
    }

    fun getActivity(): Activity? = activity

    fun setActivity(activity: Activity) {
        this.activity = activity
    }
}
