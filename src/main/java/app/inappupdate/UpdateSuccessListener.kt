/*
 * Handles the store's answer to an update check. It picks flexible or immediate from remote config
 * and announces an update that has already downloaded instead of starting a flow. Otherwise it
 * starts a flow when one is offered and that type is allowed. Every return path hands result one
 * Boolean telling whether a flow started.
 */
package app.inappupdate

import android.app.Activity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import listeners.UpdateListener
import veltelix.app.ads.AdsManager

/**
 * Starts the update the store offers, immediate or flexible as config.appUpdateType says ("1" is
 * flexible); a finished flexible download is reported to the screen's UpdateListener.
 */
class UpdateSuccessListener(private val activity: Activity, private val result: (Boolean) -> Unit) :
    OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // With no manager stored in UpdateState nothing can start, so the check ends as not
        // started.
        val manager = UpdateState.getAppUpdateManager() ?: return result(false)
        // Only the exact string "1" gives flexible; any other value, empty included, gives
        // immediate.
        val type = if (AdsManager.config.appUpdateType == "1") AppUpdateType.FLEXIBLE else AppUpdateType.IMMEDIATE
        // A download that finished earlier is announced again rather than requested again, and no
        // flow starts.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            (activity as? UpdateListener)?.onUpdateDownloaded()
            return result(false)
        }
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(type)) {
            // Registered before the flow starts, so a flexible update's downloaded state reaches
            // the screen.
            manager.registerListener { state ->
                if (state.installStatus() == InstallStatus.DOWNLOADED) (activity as? UpdateListener)?.onUpdateDownloaded()
            }
            result(manager.startUpdateFlowForResult(info, type, activity, UPDATE_REQUEST_CODE))
        } else {
            result(false)
        }
    }

    companion object {
        /**
         * The code the flow's outcome comes back under in the activity's onActivityResult.
         */
        const val UPDATE_REQUEST_CODE = 1101
    }
}
