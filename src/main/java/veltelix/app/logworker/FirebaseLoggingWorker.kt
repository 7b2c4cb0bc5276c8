/*
 * A WorkManager job that reports AdsManager's ad click counters to Firebase Analytics. doWork
 * copies the three counters and logs one event for each counter that is not zero. Each event has
 * an empty bundle and the count built into its name. It then sets all three counters in AdsManager
 * back to zero and reports success.
 */
package veltelix.app.logworker

import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.analytics.FirebaseAnalytics
import veltelix.app.ads.AdsManager

class FirebaseLoggingWorker(
    context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    val appContext: Context = context

    var nativeClicks = 0
    var bannerClicks = 0
    var interstitialClicks = 0

    override fun doWork(): Result {
        nativeClicks = AdsManager.adClickCount
        bannerClicks = AdsManager.bannerClickCount
        interstitialClicks = AdsManager.interstitialClickCount
        val firebaseAnalytics = FirebaseAnalytics.getInstance(appContext)

        if (nativeClicks != 0) {
            // For example, 3 native clicks give an event named NativeClicks_=_3.
            val nativeclicks = "NativeClicks_=_$nativeClicks"
            val bundle = Bundle()
            firebaseAnalytics.logEvent(nativeclicks, bundle)
            Log.d("FirebaseAnalytics", "nativeClicks:$nativeClicks ")
        }
        if (bannerClicks != 0) {
            val bannerclicks = "BannerClicks_=_$bannerClicks"
            val bundb = Bundle()
            firebaseAnalytics.logEvent(bannerclicks, bundb)
            Log.d("FirebaseAnalytics", "bannerClicks:$bannerClicks ")
        }
        if (interstitialClicks != 0) {
            val interstitialclicks = "InterstitialClicks_=_$interstitialClicks"
            val bundin = Bundle()
            firebaseAnalytics.logEvent(interstitialclicks, bundin)
            Log.d("FirebaseAnalytics", "interstitialClicks:$interstitialClicks ")
        }
        // The counters are reset even when no event was logged, so each run reports only the
        // clicks counted since the last reset.
        AdsManager.adClickCount = 0
        AdsManager.bannerClickCount = 0
        AdsManager.interstitialClickCount = 0
        return Result.success()
    }
}
