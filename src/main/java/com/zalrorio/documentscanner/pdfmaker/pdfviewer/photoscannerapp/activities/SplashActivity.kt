/*
 * Runs the launch screen: it counts app starts, begins loading native and interstitial ads into a
 * container, starts session recording, connects Play Billing and fetches Remote Config, then moves
 * on to MainActivity after 8 seconds. It registers itself on the AdState, BillingManager and
 * AdsManager singletons, so ad events, premium changes and tracker events come back into this
 * activity. An ADS_RESPONSE_MATCHED event swaps the waiting animation for the start button.
 * Premium activation writes a preference and restarts this screen. Within onCreate,
 * BillingManager.billingClient must be assigned before startConnection, because the connection
 * callback reads the shared field rather than the local variable.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities

import events.AdEvent
import ads.PendingNativeToLoad
import ads.admob.AdHolder
import ads.admob.AdState
import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.Lifecycle
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import base.BaseActivity
import app.billing.BillingManager
import app.billing.BillingSetupListener
import app.billing.HandlePurchaseOnInitCoroutine
import app.remoteconfig.RemoteConfigFetchListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.uxcam.UXCam
import com.uxcam.datamodel.UXConfig
import app.click.ActionClickListener2
import app.config.RemoteConfigManager
import app.remoteconfig.RemoteConfig
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.ActivitySplashBinding
import app.click.AnalyticsLogger
import app.click.AppPrefs
import veltelix.app.ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.AdEventListener
import listeners.EventTracker
import listeners.PremiumListener

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity(), PremiumListener, AdEventListener, EventTracker {

    /**
     * Holds the persisted start count as text, so the third launch logs "3_Open".
     */
    var startCountText = ""
    /**
     * Lazy inflation means the first access, setContentView in onCreate, creates the views that
     * showAdsNotice later changes.
     */
    val binding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * Stores the flag, and only if the window is on screen restarts the task at a fresh splash;
     * posting to the main looper keeps finishAffinity and startActivity on the UI thread,
     * whichever thread billing calls from.
     */
    override fun activatePremium() {
        AppPrefs.setBoolean(true, "Premium_User_PDF")
        if (window.decorView.rootView.isShown) {
            val intent = Intent(this, SplashActivity::class.java)
            Log.i("MyPurchase", "showProgressDialog: in progress dialog")
            Handler(Looper.getMainLooper()).post {
                finishAffinity()
                startActivity(intent)
            }
        }
    }

    /**
     * Unlike activation, this only clears the preference and leaves the current screen running.
     */
    override fun deactivatePremium() {
        AppPrefs.setBoolean(false, "Premium_User_PDF")
    }

    /**
     * Only two event types are acted on; every other AdEvent is ignored.
     */
    override fun onAdEvent(event: AdEvent) {
        if (event == AdEvent.NATIVE_INFLATION) {
            AnalyticsLogger.logEvent("Inflator")
        }
        if (event == AdEvent.ADS_RESPONSE_MATCHED) {
            AnalyticsLogger.logEvent("Callback_Triggered")

            showAdsNotice()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the animation's layout space, so the text and button do not
     * shift when the notice appears.
     */
    fun showAdsNotice() {
        binding.lottie.pauseAnimation()
        binding.lottie.visibility = View.INVISIBLE
        binding.waitingTxt.text = StringBuilder(getString(R.string.this_action_may_contains_ads))
        binding.startBtn.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the config load starts ahead of whatever the base class
        // does there.
        RemoteConfig.Loader.loadRemoteConfig(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A static reference that each new splash instance overwrites, so ad events reach only the
        // latest one.
        AdState.eventListener = this

        BillingManager.purchaseListener = this

        // Log activity creation
        AnalyticsLogger.logEvent("Event_splash_onCreate")

        // The count defaults to 0, so the first launch stores 1.
        AppPrefs.setInt(1 + AppPrefs.getInt(0, "numberOfStarts"), "numberOfStarts")
        startCountText = AppPrefs.getInt(0, "numberOfStarts").toString()
        AnalyticsLogger.logEvent("${startCountText}_Open")

        val app = this.application
        AdsManager.setTracker(this)

        // Uses the application context so these loads are not tied to this activity; the
        // completion callbacks are empty.
        AdHolder.loadNative1(app) { }
        AdHolder.loadInterstitial1(app) { }
        AdHolder.loadNative2(app) { }
        AdHolder.loadInterstitial2(app) { }
        AdHolder.loadNative3(app) { }
        AdHolder.loadInterstitial3(app) { }

        var adContainer = binding.nativeAdContainer

        // Identifies this container and place name; contains and remove below find it in
        // pendingBanners by equality.
        val pending = PendingNativeToLoad(adContainer, "SplashActivity")
        AdState.AdViewHelpers.showAd(
            activity = this,
            container = adContainer,
            tag = "withOutNoAds",
            callingPlaceName = "SplashActivity"
        )
        // Only three cached slots are checked; if all are empty, a placeholder shows and the
        // pending entry is queued once for a later load to fill, otherwise the ad is shown now and
        // the entry is dropped.
        if (AdHolder.nativeAd1 == null && AdHolder.interstitialAd1 == null && AdHolder.nativeAd2 == null) {
            AdsManager.showPlaceholder(adContainer, "SplashActivity")
            if (!AdsManager.pendingBanners.contains(pending)) {
                AdsManager.pendingBanners.offer(pending)
            }

            AdsManager.attachShimmerRemover(adContainer)

            // Both branches retry any of the three loads not already in flight; they differ only
            // in trying showNative first when adState is set.
            if (AdHolder.adState != null) {

                AdHolder.showNative(this, adContainer, "SplashActivity") { }

                if (!AdHolder.isLoadingNative1) AdHolder.loadNative1(this) { }
                if (!AdHolder.isLoadingInterstitial1) AdHolder.loadInterstitial1(this) { }
                if (!AdHolder.isLoadingNative2) AdHolder.loadNative2(this) { }

            } else {

                if (!AdHolder.isLoadingNative1) AdHolder.loadNative1(this) { }
                if (!AdHolder.isLoadingInterstitial1) AdHolder.loadInterstitial1(this) { }
                if (!AdHolder.isLoadingNative2) AdHolder.loadNative2(this) { }

            }

        } else {
            AdHolder.showNative(this, adContainer, "SplashActivity") { }
            AdsManager.pendingBanners.remove(pending)
        }

        // The recording key comes from preferences, with a fixed fallback when none is stored.
        val useLocConfig = AppPrefs.getString("PDF_UXCAM", "YOUR_UXCAM_APP_KEY")
        val uxConfigBuilder = UXConfig.Builder(useLocConfig)
        uxConfigBuilder.enableAutomaticScreenNameTagging(true)
        uxConfigBuilder.enableImprovedScreenCapture(true)
        UXCam.startWithConfiguration(uxConfigBuilder.build())

        // Each purchase the store reports goes through handlePurchase, off the main thread.
        val purchasesListener = PurchasesUpdatedListener { _, purchases ->
            purchases?.forEach { CoroutineScope(Dispatchers.IO).launch(block = HandlePurchaseOnInitCoroutine(it)) }
        }
        // Pending purchases are enabled, so purchases that are not yet paid still reach the
        // listener above.
        val billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
        // Must be set before startConnection, because the callback below queries through
        // BillingManager.billingClient.
        BillingManager.billingClient = billingClient

        // Once connected, refresh the purchase history and the product details
        billingClient.startConnection(BillingSetupListener { _ ->
            // Restore: every owned in-app purchase is handled as on a new purchase.
            BillingManager.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { _, records ->
                records?.forEach { CoroutineScope(Dispatchers.IO).launch(block = HandlePurchaseOnInitCoroutine(Purchase(it.originalJson, it.signature))) }
            }

            // Builds one in-app and one subscription query (one lifetime product, two
            // subscriptions) off the main thread and passes the builders to BillingManager
            // unbuilt.
            CoroutineScope(Dispatchers.IO).launch {
                val inappSkus = ArrayList<String>()
                inappSkus.add("pdfxprt_lifetime_purchase")
                val inappParams = SkuDetailsParams.newBuilder()
                inappParams.setSkusList(inappSkus).setType(BillingClient.SkuType.INAPP)

                val subsSkus = ArrayList<String>()
                subsSkus.add("pdfxprt_monthly_subscription")
                subsSkus.add("pdfxprt_yearly_subscription")
                val subsParams = SkuDetailsParams.newBuilder()
                subsParams.setSkusList(subsSkus).setType(BillingClient.SkuType.SUBS)

                BillingManager.querySkuDetails(inappParams, subsParams)
            }
        })

        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            // An interval of 0 makes every fetch go to the server instead of a cached result.
            minimumFetchIntervalInSeconds = 0
        })
        // Two completion listeners run: RemoteConfigFetchListener, and an activity-scoped one that
        // activates again on success, which Firebase drops when the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(RemoteConfigFetchListener(this, remoteConfig)).addOnCompleteListener(this) { task ->
            when {
                task.isSuccessful -> {
                    remoteConfig.activate()
                }
                else -> Unit
            }
        }
        // The ad request delays, reload counters and update switches come in through the manager.
        RemoteConfigManager(this).fetchValues(remoteConfig)

        // The splash always closes after 8000 ms, whether or not an ad or the start button was
        // shown; if it is still in front then, it opens the main screen as start does.
        Handler(Looper.getMainLooper()).postDelayed({
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) startActivity(Intent(this, MainActivity::class.java))
            finish()
        }, 8000)

        // The button becomes visible only through showAdsNotice, so this listener is reachable
        // only after that ad event.
        binding.startBtn.setOnClickListener(ActionClickListener2(this, 0))
    }

    override fun onResume() {
        super.onResume()

        // Fetches again on each resume until RemoteConfig reports itself initialized; the
        // coroutine only registers the listener, and that activity-bound listener runs on the main
        // thread.
        if (!RemoteConfig.initialized) {
            Log.i("ResumedCalled", "onResume: Called from Splash")

            CoroutineScope(Dispatchers.IO).launch {
                val remoteConfig = Firebase.remoteConfig
                remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                    minimumFetchIntervalInSeconds = 0
                })
                remoteConfig.fetchAndActivate().addOnCompleteListener(this@SplashActivity) { task ->
                    when {
                        task.isSuccessful -> {
                            remoteConfig.activate()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    // Implementing EventTracker interface
    override fun trackEvent(eventName: String) {
        // Receives names from AdsManager after setTracker(this) and forwards them unchanged to the
        // analytics logger.
        AnalyticsLogger.logEvent(eventName)
    }

}
