/*
 * Coordinates this app's ads from one companion-object singleton: it gathers consent, starts the
 * ads SDK and keeps five native and five interstitial slots in AdHolder filled. Screens ask for a
 * native or banner ad. If no slot is filled, a placeholder is shown, the container is queued in
 * pendingBanners and a refill starts. Interstitials are gated by in-app state, click limits and a
 * capping counter shared between two entry points. Network and process-resume callbacks retry
 * loading and any pending placements. Load responses are counted until both ad kinds are ready,
 * and then the registered tracker is told.
 */
package veltelix.app.ads

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import ads.admob.AdHolder
import ads.admob.AdInitListener
import ads.AdData
import ads.PendingNativeToLoad
import app.billing.BillingManager
import com.google.android.gms.ads.MobileAds
import consent.ConsentManager
import consent.NetworkMonitor
import events.AdEvent
import app.click.UpdateCheckLambda
import appui.DispatchRunnable
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner
import ads.admob.AdState
import listeners.AdEventListener

/**
 * Holds no instance state; every field and method lives in the companion, so all screens share one
 * set of counters and queues.
 */
class AdsManager {
    /**
     * The companion itself is the network listener and the process-lifecycle observer; initialize
     * registers it in both roles.
     */
    companion object : NetworkMonitor.Listener, LifecycleEventObserver {
        /**
         * Set only by initialize; getConsentManager and the network callback throw if they run
         * before initialize.
         */
        private lateinit var consentManager: ConsentManager
        var networkMonitor: NetworkMonitor? = null
        var currentActivity: Activity? = null

        /**
         * Must be set through setTracker before any load response arrives, because both response
         * handlers dereference it with !!; resetState clears it to null.
         */
        internal var tracker: AdEventListener? = null

        /**
         * Shared by countInterstitialCapping and showInterstitialWithFrequency; each call of
         * either adds one, so their calls together decide when the capping interval is reached.
         */
        private var interstitialCount = 0

        // --- Pending Banner Ads ---
        val pendingBanners: LinkedList<PendingNativeToLoad> = LinkedList()


        /**
         * Read on process ON_RESUME; cleared only once a still-alive container has received the
         * pending native ad.
         */
        var nativePendingOnResume: Boolean = false
        /**
         * Read on process ON_RESUME; cleared after the retry even when the spare container has
         * already been collected.
         */
        var bannerPendingOnResume: Boolean = false
        /**
         * Holds AdState values; the observer registered in init keeps it observed for the whole
         * process.
         */
        internal val adStateLiveData: MutableLiveData<AdState> = MutableLiveData<AdState>()


        /**
         * Set by initialize on every call, replacing the earlier value.
         */
        internal var screenName: String = ""
        @JvmField
        val config = AdData()

        /**
         * Raised by countInterstitialCapping on an interval boundary and consumed by
         * tryShowInterstitial.
         */
        private var interstitialDue = false
        @JvmField
        var firstInterstitialShown = false

        /** Counters used by [onNativeResponse] and [onInterstitialResponse], cleared by [resetState]. */
        private var nativeLoaded = false
        private var nativeResponseCount = 0
        private var nativeAllowed = true

        private var interstitialLoaded = false
        private var interstitialResponseCount = 0
        private var interstitialAllowed = true

        /**
         * Compared against config.nativeReloadCounter; once it reaches that limit, loadNative and
         * loadBanner return without doing anything.
         */
        var adClickCount = 0
        @JvmField
        var interstitialClickCount = 0
        /**
         * Compared against config.bannerReloadCounter by canReloadBanner.
         */
        var bannerClickCount = 0

        init {
            // A no-op observer registered forever, so the LiveData is never without an active
            // observer.
            adStateLiveData.observeForever { }
        }

        /**
         * A disconnection only logs. A connection launches two independent main-thread coroutines,
         * one for consent and one for native refills.
         */
        override fun onNetworkConnectionChanged(isConnected: Boolean) {
            Log.d(
                "AdmobManagerNative",
                "onNetworkConnectionChanged: ${(if (isConnected) "Connected" else "Disconnected")} "
            );

            CoroutineScope(Dispatchers.Main).launch {
                // Consent is gathered again only when it was not obtained earlier, which happens
                // when initialize ran while offline.
                if (isConnected && !getConsentManager().consentGathered) {
                    currentActivity?.applicationContext?.let {
                        getConsentManager().gatherConsent(it)
                    }
                }
            }

            CoroutineScope(Dispatchers.Main).launch {
                if (isConnected) {
                    Log.d(
                        "AdmobManagerNative",
                        "CheckAndLoadNative: CurrentActivity = ${currentActivity.toString()} "
                    );
                    // Nothing is refilled when no activity is tracked, because the loaders need an
                    // Activity.
                    currentActivity?.let {
                        val holder = AdHolder
                        if (AdHolder.nativeAd1 == null) {
                            holder.loadNative1(it) {}
                        }
                        if (AdHolder.nativeAd2 == null) {
                            holder.loadNative2(it) {}
                        }
                        if (AdHolder.nativeAd3 == null) {
                            holder.loadNative3(it) {}
                        }
                        if (AdHolder.nativeAd4 == null) {
                            holder.loadNative4(it) {}
                        }
                        if (AdHolder.nativeAd5 == null) {
                            holder.loadNative5(it) {}
                        }
                    }
                }
            }

        }

        /**
         * Receives process-wide events from ProcessLifecycleOwner, so ON_RESUME means the app
         * returned to the foreground, not that one screen resumed.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {

                    if (bannerPendingOnResume) {
                        currentActivity?.let { h ->
                            CoroutineScope(Dispatchers.Main).launch {
                                //when resuming must load pending banner by pending screen
                                val bannerAd = AdState.spareContainerRef!!.get()
                                val screenNamePending = AdState.placementName ?: ""
                                if (bannerAd != null) {
                                    loadBanner(
                                        h, bannerAd , screenNamePending
                                    )
                                }
                                bannerPendingOnResume = false
                            }

                        }
                    }

                    // Unlike the banner branch, this flag stays set when the container reference
                    // is gone, so the next resume tries again.
                    if (nativePendingOnResume) {
                        currentActivity?.let { h ->
                            CoroutineScope(Dispatchers.Main).launch {
                                AdState.containerRef?.get()?.let {
                                    AdHolder.showPendingNative(h,
                                        it
                                    )
                                    nativePendingOnResume = false
                                }
                            }

                        }
                    }
                }

                else -> {}
            }
        }

        /**
         * The context is cast to Application, so an Activity context here throws. Consent and the
         * network monitor are created only on the first call, while the SDK start and both
         * registrations run on every call.
         */
        fun initialize(context: Context, admobAppIdKey: String, screenName: String) {
            this.screenName = screenName
            if (!this::consentManager.isInitialized) {
                consentManager = ConsentManager.getInstance(context)
                consentManager.gatherConsent(context)
            }
            if (networkMonitor == null) {
                networkMonitor = NetworkMonitor(this)
            }
            // register for application‑wide process lifecycle
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)

            (context as Application).registerActivityLifecycleCallbacks(
                AdsActivityLifecycleCallbacks()
            )
            MobileAds.initialize(context, AdInitListener())
        }

        /**
         * Fills only empty slots, without checking the isLoading flags that the load paths below
         * check.
         */
        fun preloadAds(activity: Activity) {
            val holder = AdHolder
            if (AdHolder.nativeAd1 == null) {
                holder.loadNative1(activity) {}
            }
            if (AdHolder.nativeAd2 == null) {
                holder.loadNative2(activity) {}
            }
            if (AdHolder.nativeAd3 == null) {
                holder.loadNative3(activity) {}
            }
            if (AdHolder.nativeAd4 == null) {
                holder.loadNative4(activity) {}
            }
            if (AdHolder.nativeAd5 == null) {
                holder.loadNative5(activity) {}
            }
            if (AdHolder.interstitialAd1 == null) {
                holder.loadInterstitial1(activity) {}
            }
            if (AdHolder.interstitialAd2 == null) {
                holder.loadInterstitial2(activity) {}
            }
            if (AdHolder.interstitialAd3 == null) {
                holder.loadInterstitial3(activity) {}
            }
            if (AdHolder.interstitialAd4 == null) {
                holder.loadInterstitial4(activity) {}
            }
            if (AdHolder.interstitialAd5 == null) {
                holder.loadInterstitial5(activity) {}
            }
        }
        /**
         * The delay runs off the main thread; the view is touched only inside withContext(Main).
         */
        fun attachShimmerRemover(adContainerFrame: FrameLayout?) {
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    delay(config.shimmerRemovalTime) // wait for X milliseconds (not blocking UI)
                    withContext(Dispatchers.Main) {
                        if (adContainerFrame == null) return@withContext
                        // An empty frame makes getChildAt(0) return null. Reading its tag then
                        // throws, and the catch below prints that exception.
                        val tag = adContainerFrame.getChildAt(0).tag
                        // Only a frame still showing the shimmer placeholder is cleared, so a real
                        // ad that arrived during the delay is kept.
                        if (tag is String && tag == "shimmer") {
                            adContainerFrame.tag = "no"
                            adContainerFrame.removeAllViews()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /*** Clears the cached ads and the internal counters. */
        fun resetState() {
            // Click counters, pendingBanners and the on-resume flags are not touched, so click
            // limits survive a reset.
            AdHolder.nativeAd1 = null
            AdHolder.nativeAd2 = null
            AdHolder.nativeAd3 = null
            AdHolder.nativeAd4 = null
            AdHolder.nativeAd5 = null
            AdHolder.adState = null
            AdHolder.interstitialAd1 = null
            AdHolder.interstitialAd2 = null
            AdHolder.interstitialAd3 = null
            AdHolder.interstitialAd4 = null
            AdHolder.interstitialAd5 = null
            AdHolder.interstitialIndex = 0
            AdHolder.nativeIndex = 0
            AdHolder.bannerIndex = 0
            interstitialCount = 0
            tracker = null
            interstitialDue = false
            firstInterstitialShown = false
            nativeLoaded = false
            nativeResponseCount = 0
            nativeAllowed = true
            interstitialLoaded = false
            interstitialResponseCount = 0
            interstitialAllowed = true
        }

        /**
         * Only slot 1 counts as a real load; any three responses, whatever their result, count the
         * same. Example: failures from slots 2, 3 and 4 bring the count to 3, and the event fires
         * if native is also ready. If native is not ready yet, a later interstitial response can
         * still fire it, because interstitialAllowed stays true.
         */
        internal fun onInterstitialResponse(index: Int, success: Boolean) {
            if (index == 1 && success) interstitialLoaded = true
            interstitialResponseCount++

            if (interstitialAllowed && (interstitialLoaded || interstitialResponseCount >= 3)) {
                if (nativeLoaded || nativeResponseCount >= 3) {
                    interstitialAllowed = false
                    // Fires at most once per reset and only from this handler, never from
                    // onNativeResponse.
                    tracker!!.onAdEvent(AdEvent.ADS_RESPONSE_MATCHED)
                }
            }
        }

        /**
         * Refills slots before counting. With CappingCounter 3, calls one and two leave
         * interstitialDue false and the third sets it.
         */
        fun countInterstitialCapping(activity: Activity) {
            preloadAds(activity)
            interstitialCount++
            UpdateCheckLambda(activity)(false)
            // An interval below 1 (the remote "" reads as 0) counts as 1.
            if (interstitialCount % config.CappingCounter.coerceAtLeast(1) == 0) interstitialDue = true
        }

        /**
         * Uses the same rule as the interstitial side: a slot-1 success or three responses of any
         * result. It then sends NATIVE_INFLATION once per reset.
         */
        internal fun onNativeResponse(index: Int, success: Boolean) {
            if (index == 1 && success) nativeLoaded = true
            nativeResponseCount++
            if (nativeAllowed && (nativeLoaded || nativeResponseCount >= 3)) {
                nativeAllowed = false
                tracker!!.onAdEvent(AdEvent.NATIVE_INFLATION)
            }
        }


        /**
         * With bannerReloadCounter 3, two clicks give true and three give false.
         */
        fun canReloadBanner(): Boolean = config.bannerReloadCounter > bannerClickCount

        /**
         * Show placeholder for native ads.
         *
         * @param adContainerFrame The native FrameLayout where the ad will be shown.
         * @param callingPlaceName The name of the place where the ad is to be shown.
         */

        fun showPlaceholder(
            adContainerFrame: FrameLayout, callingPlaceName: String
        ) {
            try {
                adContainerFrame.removeAllViews()
                // In-app mode leaves the container empty and skips the placeholder.
                if (!config.inApp) {
                    val layoutId =
                        AdState.AdViewHelpers.getPlaceholderLayoutRes(AdState.AdViewHelpers.getPlacementStyle(callingPlaceName))
                    val placeholder = LayoutInflater.from(adContainerFrame.context)
                        .inflate(layoutId, null, false)
                    adContainerFrame.addView(placeholder)
                }
            } catch (e: Exception) {
                // Inflation errors are printed, so the container may be left empty.
                e.printStackTrace()
            }
        }

        fun getConsentManager(): ConsentManager = consentManager

        /** The first interstitial after the start, then the in-app update check. */
        fun interstitialAd(activity: MainActivity) {
            DispatchRunnable(activity, 1).run()
        }

        /** Ad responses are reported to [listener] (the splash waits for them). */
        fun setTracker(listener: AdEventListener) {
            tracker = listener
        }


        /**
         * True if any of the five interstitial slots holds an ad.
         */
        fun hasInterstitialAd(): Boolean {
            return (AdHolder.interstitialAd1 != null
                    || AdHolder.interstitialAd2 != null
                    || AdHolder.interstitialAd3 != null
                    || AdHolder.interstitialAd4 != null
                    || AdHolder.interstitialAd5 != null)
        }

        /**
         * True if any of the five native slots holds an ad.
         */
        fun hasNativeAd(): Boolean {
            return (AdHolder.nativeAd1 != null
                    || AdHolder.nativeAd2 != null
                    || AdHolder.nativeAd3 != null
                    || AdHolder.nativeAd4 != null
                    || AdHolder.nativeAd5 != null)
        }

        fun showInterstitial(activity: Activity, callback: (Boolean) -> Unit) {
            // In-app mode reports false at once and starts no loads.
            if (config.inApp) { callback(false); return }

            val holder = AdHolder
            if (!hasInterstitialAd() || config.interstitialReloadCounter <= interstitialClickCount) {
                // The callback receives the dialog's result, not an ad result. Reloading starts
                // right after the dialog is shown, without waiting for it.
                BillingManager.showPremiumDialog(activity) { callback(it) }
                // Reload the slots that are not already loading.
                if (!AdHolder.isLoadingInterstitial1) holder.loadInterstitial1(activity) {}
                if (!AdHolder.isLoadingInterstitial2) holder.loadInterstitial2(activity) {}
                if (!AdHolder.isLoadingInterstitial3) holder.loadInterstitial3(activity) {}
                if (!AdHolder.isLoadingInterstitial4) holder.loadInterstitial4(activity) {}
                if (!AdHolder.isLoadingInterstitial5) holder.loadInterstitial5(activity) {}
            } else {
                holder.showInterstitial(activity, callback)
            }
        }
        /** Respects the interstitial frequency capping rules. */
        fun tryShowInterstitial(activity: Activity, callback: (Boolean) -> Unit = {}) {
            // In-app mode also drops a due flag, so the cap starts over when ads return.
            if (config.inApp) { callback(false); interstitialDue = false; return }
            if (!interstitialDue) { callback(false); return }

            val holder = AdHolder
            if (!hasInterstitialAd() || config.interstitialReloadCounter <= interstitialClickCount) {

                BillingManager.showPremiumDialog(activity) { callback(it) }
                // Reload the slots that are not already loading.
                if (!AdHolder.isLoadingInterstitial1) holder.loadInterstitial1(activity) {}
                if (!AdHolder.isLoadingInterstitial2) holder.loadInterstitial2(activity) {}
                if (!AdHolder.isLoadingInterstitial3) holder.loadInterstitial3(activity) {}
                if (!AdHolder.isLoadingInterstitial4) holder.loadInterstitial4(activity) {}
                if (!AdHolder.isLoadingInterstitial5) holder.loadInterstitial5(activity) {}
            } else {
                holder.showInterstitial(activity, callback)
            }
            // The due flag is cleared whether an ad, the premium dialog or a reload resulted, so
            // the next attempt waits a full capping interval.
            interstitialDue = false
        }
        /** Shows the ad based on frequency rules. */
        fun showInterstitialWithFrequency(activity: Activity, callback: (Boolean) -> Unit) {
            preloadAds(activity)
            if (!firstInterstitialShown) {
                firstInterstitialShown = true
                showInterstitial(activity, callback)
            } else {
                interstitialCount++
                if (interstitialCount % config.CappingCounter.coerceAtLeast(1) != 0) {
                    callback(false)
                    return
                }
                showInterstitial(activity, callback)
            }
        }

        fun loadNative(
            activity: Activity,
            container: FrameLayout,
            callingPlaceName: String,
            onComplete: (Boolean) -> Unit
        ) {

            // Once the click limit is reached it returns without calling onComplete.
            if (config.nativeReloadCounter <= adClickCount) return
            val pendingNativeToLoad = PendingNativeToLoad(container, callingPlaceName)

            val holder = AdHolder
            AdState.AdViewHelpers.showAd(
                activity,
                container,
                "withNoAds", callingPlaceName
            )

            // A cached native ad is shown and any queued entry for this placement is dropped.
            if (hasNativeAd()) {
                holder.showNative(activity, container, callingPlaceName, onComplete)
                pendingBanners.remove(pendingNativeToLoad)
            } else {
                container.removeAllViews()
                // Inflates the placeholder directly instead of going through showPlaceholder, so
                // in-app mode does not suppress it here.
                container.addView(LayoutInflater.from(activity).inflate(  AdState.AdViewHelpers.getPlaceholderLayoutRes(AdState.AdViewHelpers.getPlacementStyle(callingPlaceName)), null, false))
                if (!pendingBanners.contains(pendingNativeToLoad)) {
                    pendingBanners.offer(pendingNativeToLoad)
                }
                attachShimmerRemover(container)
                // With no AdHolder.adState there is nothing to show, so onComplete gets false now.
                // Only slots not already loading are restarted.
                if (AdHolder.adState == null) {
                    onComplete(false)
                    if (!AdHolder.isLoadingNative1) holder.loadNative1(activity) {}
                    if (!AdHolder.isLoadingNative2) holder.loadNative2(activity) {}
                    if (!AdHolder.isLoadingNative3) holder.loadNative3(activity) {}
                    if (!AdHolder.isLoadingNative4) holder.loadNative4(activity) {}
                    if (!AdHolder.isLoadingNative5) holder.loadNative5(activity) {}
                } else {
                    // When an adState exists, showNative is still called. The placeholder and
                    // queue entry stay in place while idle slots reload.
                    holder.showNative(activity, container, callingPlaceName, onComplete)
                    if (!AdHolder.isLoadingNative1) holder.loadNative1(activity) {}
                    if (!AdHolder.isLoadingNative2) holder.loadNative2(activity) {}
                    if (!AdHolder.isLoadingNative3) holder.loadNative3(activity) {}
                    if (!AdHolder.isLoadingNative4) holder.loadNative4(activity) {}
                    if (!AdHolder.isLoadingNative5) holder.loadNative5(activity) {}
                }
            }
        }

        /**
         * Uses the same native click limit as loadNative, not bannerClickCount, and draws from the
         * native slots.
         */
        fun loadBanner(activity: Activity, container: FrameLayout, callingPlaceName: String) {

            if (config.nativeReloadCounter <= adClickCount) return
            val pendingNativeToLoad = PendingNativeToLoad(container, callingPlaceName)

            val holder = AdHolder
            AdState.AdViewHelpers.showAd(
                activity,
                container,
                "withNoAds",
                callingPlaceName
            )
            if (hasNativeAd()) {
                holder.showBanner(activity, container, callingPlaceName)
                pendingBanners.remove(pendingNativeToLoad)
            } else {
                // Unlike loadNative, this goes through showPlaceholder, so in-app mode leaves the
                // container empty.
                showPlaceholder(container, callingPlaceName)
                if (!pendingBanners.contains(pendingNativeToLoad)) {
                    pendingBanners.offer(pendingNativeToLoad)
                }
                attachShimmerRemover(container)
                // Unlike loadNative, there is no completion callback to notify; it only restarts
                // idle slots.
                if (AdHolder.adState == null) {
                    if (!AdHolder.isLoadingNative1) holder.loadNative1(activity) {}
                    if (!AdHolder.isLoadingNative2) holder.loadNative2(activity) {}
                    if (!AdHolder.isLoadingNative3) holder.loadNative3(activity) {}
                    if (!AdHolder.isLoadingNative4) holder.loadNative4(activity) {}
                    if (!AdHolder.isLoadingNative5) holder.loadNative5(activity) {}
                } else {
                    holder.showBanner(activity, container, callingPlaceName)
                    if (!AdHolder.isLoadingNative1) holder.loadNative1(activity) {}
                    if (!AdHolder.isLoadingNative2) holder.loadNative2(activity) {}
                    if (!AdHolder.isLoadingNative3) holder.loadNative3(activity) {}
                    if (!AdHolder.isLoadingNative4) holder.loadNative4(activity) {}
                    if (!AdHolder.isLoadingNative5) holder.loadNative5(activity) {}
                }
            }
        }

    }

}
