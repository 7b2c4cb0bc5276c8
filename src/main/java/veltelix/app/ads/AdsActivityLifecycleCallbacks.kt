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
import consent.ConsentInfoRequestTask
import consent.ConsentInfoRequester
import consentflow.ConsentCompleteCallback
import veltelix.app.logworker.FirebaseLoggingWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs for every activity, so each creation repeats the consent step and the receiver
 * registration.
 */
class AdsActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

        val consentManager = AdsManager.getConsentManager()

        val canRequestAds = ConsentCompleteCallback()
        val isPrivacyOptionsRequired = androidx.activity.f_2()

        // With consent already gathered, completion runs at once. Otherwise the consent info
        // request is queued on the requester's executor.
        if (consentManager.consentGathered) {

            canRequestAds.onComplete()

        } else {

            val consentInformation = consentManager.consentInformation
            val urlAt = consentManager.requestParametersLazy.value
            val onConsentInfoUpdateSuccessListener = com.applovin.exoplayer2.a.c_2(
                consentManager,
                canRequestAds
            )
            val onConsentInfoUpdateFailureListener = com.applovin.exoplayer2.a.n_2(
                consentManager,
                isPrivacyOptionsRequired
            )

            // The requested flag is set under consentInformation.lock before the task is queued.
            synchronized(consentInformation.lock) {

                consentInformation.infoUpdateRequested = true

            }

            consentInformation.requestParameters = urlAt

            val consentManager: ConsentInfoRequester = consentInformation.requester

            consentManager.executor.execute(

                ConsentInfoRequestTask(

                    consentManager,

                    activity,

                    urlAt,

                    onConsentInfoUpdateSuccessListener,

                    onConsentInfoUpdateFailureListener

                )

            )

        }

        // Posted to the main thread. The receiver is registered against each created activity and
        // unregistered in onActivityStopped.
        CoroutineScope(Dispatchers.Main).launch {
            AdsManager.currentActivity = activity
            activity.registerReceiver(
                AdsManager.connectivityReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        }

    }

    override fun onActivityDestroyed(activity: Activity) {
        // Logging work is queued only when the destroyed activity's simple name equals
        // AdsManager.screenName. Anonymous classes have no simple name, so they never match.
        if (activity::class.simpleName != null && activity::class.simpleName == AdsManager.screenName) {
            // The worker runs only once a network connection is available.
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

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered
        // with this activity. Catching it keeps the stop path from crashing.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                activity.unregisterReceiver(AdsManager.connectivityReceiver)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
