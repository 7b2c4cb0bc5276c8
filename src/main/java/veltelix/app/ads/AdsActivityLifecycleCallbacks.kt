/*
 * Hooks into every activity's lifecycle to drive ad consent, network monitoring and a deferred
 * logging job, all through state shared on AdsManager. On creation it either completes the consent
 * step at once or first asks for a consent information update, then gathers consent and completes.
 * Start and stop register and unregister AdsManager.networkMonitor for connectivity broadcasts on
 * the main thread, and start also records the current activity. Destroying the activity whose
 * class simple name equals AdsManager.screenName enqueues a one-time logging worker that waits for
 * a connected network.
 */
package veltelix.app.ads

import android.app.Activity
import android.app.Application
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import consentflow.ConsentCompleteCallback
import veltelix.app.logworker.FirebaseLoggingWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs for every activity, so each creation repeats the consent step and each start the
 * receiver registration.
 */
class AdsActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        val consentManager = AdsManager.getConsentManager()

        val canRequestAds = ConsentCompleteCallback()

        // With consent already gathered, completion runs at once. Otherwise the consent info
        // is requested first.
        if (consentManager.consentGathered) {

            canRequestAds.onComplete()

        } else {
            // requestInProgress is set before the asynchronous request and cleared in both the
            // success and failure callbacks, so it is true only while the update is pending.
            consentManager.requestInProgress = true
            consentManager.consentInformation.requestConsentInfoUpdate(
                activity,
                consentManager.requestParametersLazy.value,
                {
                    consentManager.requestInProgress = false
                    consentManager.gatherConsent(activity)
                    canRequestAds.onComplete()
                },
                { error ->
                    consentManager.requestInProgress = false
                    // On failure, canRequestAds.onComplete is not called; only an event carrying
                    // the error code is logged.
                    consentManager.logEvent("Failed_to_fetch_consent_dialog_with_error_" + error.errorCode)
                }
            )
        }

    }

    override fun onActivityDestroyed(activity: Activity) {
        // The null check keeps a class with no simple name from matching a null screenName.
        if (activity::class.simpleName != null && activity::class.simpleName == AdsManager.screenName) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val workRequest = OneTimeWorkRequest.Builder(
                FirebaseLoggingWorker::class.java
            ).setConstraints(constraints).build()

            WorkManager.getInstance(activity).enqueue(workRequest)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        // Posted to the main thread. The receiver is registered against each started activity and
        // unregistered in onActivityStopped.
        CoroutineScope(Dispatchers.Main).launch {
            AdsManager.currentActivity = activity
            activity.registerReceiver(
                AdsManager.networkMonitor,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }
    }

    override fun onActivityStopped(activity: Activity) {

        CoroutineScope(Dispatchers.Main).launch {
            // unregisterReceiver throws if the receiver is not registered for this activity; the
            // exception is printed and then ignored.
            try {
                activity.unregisterReceiver(AdsManager.networkMonitor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
