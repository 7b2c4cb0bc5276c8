package app.click

import android.util.Log
import app.inappupdate.UpdateResultCallback
import app.inappupdate.UpdateState
import app.inappupdate.UpdateSuccessListener
import app.update.AppUpdateManager
import app.update.UpdateComponentHolder
import app.update.UpdateModule
import app.update.provider.UpdateFactoryProvider
import com.google.android.gms.internal.ads.mp0
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import veltelix.app.ads.AdsManager

/**
 * Checks for an app update unless the check is switched off in the ads config.
 */
class UpdateCheckLambda(private val activity: MainActivity) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // The update manager is created only once
        if (UpdateState.getAppUpdateManager() == null) {
            // The class lock makes the component check and its creation atomic, so only one
            // component is stored.
            val component = synchronized(UpdateComponentHolder::class.java) {
                if (UpdateComponentHolder.getComponent() == null) {
                    val module = UpdateModule(activity.applicationContext)
                    UpdateComponentHolder.setComponent(mp0(module))
                }
                UpdateComponentHolder.getComponent()
            }
            // Throws if the component is still null or g is not an UpdateFactoryProvider.
            val provider = component!!.g as UpdateFactoryProvider
            val updateManager = provider.get() as AppUpdateManager
            UpdateState.setAppUpdateManager(updateManager)
        }
        // The activity is updated on every call, even when the manager already exists.
        UpdateState.setActivity(activity)
        val updateListener = UpdateResultCallback
        Log.i("CheckUpdate", "checkAppUpdate: in check update")
        // Only the exact string "off" disables the check; the callback then gets false and no
        // update info is requested.
        if (AdsManager.config.updateCheck == "off") {
            updateListener.invoke(false)
        } else {
            // Refreshes before requesting update info; the callback runs only through the success
            // listener.
            UpdateState.getAppUpdateManager()!!.refresh()
            val task = UpdateState.getAppUpdateManager()!!.getAppUpdateInfo()
            val successListener = UpdateSuccessListener(activity, updateListener)
            task.addOnSuccessListener(successListener)
        }
    }
}
