package app.click

import android.util.Log
import app.inappupdate.UpdateResultCallback
import app.inappupdate.UpdateState
import app.inappupdate.UpdateSuccessListener
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import android.app.Activity
import veltelix.app.ads.AdsManager

/**
 * Checks for an app update unless the check is switched off in the ads config.
 */
class UpdateCheckLambda(private val activity: Activity) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        // The update manager is created only once
        if (UpdateState.getAppUpdateManager() == null) {
            UpdateState.setAppUpdateManager(AppUpdateManagerFactory.create(activity.applicationContext))
        }
        // The activity is updated on every call, even when the manager already exists.
        UpdateState.setActivity(activity)
        val updateListener = UpdateResultCallback
        Log.i("CheckUpdate", "checkAppUpdate: in check update")
        // Only the exact string "off" disables the check; the callback then gets false and no
        // update info is requested.
        if (AdsManager.config.isInAppUpdateOn == "off") {
            updateListener.invoke(false)
        } else {
            // The callback runs only through the success listener.
            val task = UpdateState.getAppUpdateManager()!!.appUpdateInfo
            val successListener = UpdateSuccessListener(activity, updateListener)
            task.addOnSuccessListener(successListener)
        }
    }
}
