package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities

import adevents.AdEvent
import ads.PendingNativeToLoad
import ads.admob.AdHolder
import ads.admob.AdState
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import base.BaseActivity
import app.billing.BillingManager
import app.billing.BillingSetupListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.uxcam.UXCam
import app.remoteconfig.RemoteConfig
import databinding.ActivitySplashBinding
import app.click2.AnalyticsLogger
import app.click2.AppPrefs
import veltelix.app.ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listeners.AdEventListener
import listeners.EventLogger
import listeners.PremiumListener

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity(), PremiumListener, AdEventListener, EventLogger {

    var startCountText = ""
    val binding: ActivitySplashBinding by lazy {
        ActivitySplashBinding.inflate(layoutInflater)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun activatePremium() {
        AppPrefs.setBoolean(true, "Premium_User_PDF")
        // The restart only happens while this window is on screen. Otherwise only the saved flag
        // changes, and it is read on a later start.
        if (window.decorView.rootView.isShown) {
            val intent = Intent(this, SplashActivity::class.java)
            Log.i("MyPurchase", "showProgressDialog: in progress dialog")
            // Posting defers the restart until the current callback returns. finishAffinity clears
            // the task, so the relaunched splash starts fresh with the premium flag already saved.
            Handler(Looper.getMainLooper()).post {
                finishAffinity()
                startActivity(intent)
            }
        }
    }

    override fun deactivatePremium() {
        AppPrefs.setBoolean(false, "Premium_User_PDF")
    }

    override fun onAdEvent(event: AdEvent) {
        if (event == AdEvent.NATIVE_INFLATION) {
            AnalyticsLogger.logEvent("Inflator")
        }
        if (event == AdEvent.ADS_RESPONSE_MATCHED) {
            AnalyticsLogger.logEvent("Callback_Triggered")

            // A matched ad response replaces the loading animation with the ads notice and the
            // start button.
            showAdsNotice()
        }
    }

    fun showAdsNotice() {
        binding.lottie.pauseAnimation()
        binding.lottie.visibility = View.INVISIBLE
        binding.waitingTxt.text = StringBuilder(getString(R.string.this_action_may_contains_ads))
        binding.startBtn.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before BaseActivity.onCreate, so loading starts before the base setup.
        RemoteConfig.loadRemoteConfig(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Registering here routes ad callbacks to onAdEvent and premium changes to
        // activatePremium.
        AdState.eventListener = this

        BillingManager.premiumListener = this

        // Log activity creation
        AnalyticsLogger.logEvent("Event_splash_onCreate")

        // This counts every creation, including recreations after a configuration change. For
        // example, a stored 4 becomes 5 and "5_Open" is logged.
        AppPrefs.setInt(1 + AppPrefs.getInt(0, "numberOfStarts"), "numberOfStarts")
        startCountText = AppPrefs.getInt(0, "numberOfStarts").toString()
        AnalyticsLogger.logEvent("${startCountText}_Open")

        val app = this.application
        AdsManager.setTracker(this)

        AdHolder.Actions.loadNative(app) { }
        AdHolder.Actions.loadInterstitial(app) { }
        AdHolder.Actions.loadBanner(app) { }
        AdHolder.Actions.loadAppOpen(app) { }
        AdHolder.Actions.loadNativeAlt(app) { }
        AdHolder.Actions.loadRewarded(app) { }

        var adContainer = binding.nativeAdContainer

        val pending = PendingNativeToLoad(adContainer, "SplashActivity")
        AdState.AdViewHelpers.showAd(
            activity = this,
            adContainer = adContainer,
            noAdsLayoutName = "withOutNoAds",
            screenTag = "SplashActivity"
        )
        // This branch runs only when no native, interstitial or banner ad is held yet. The
        // container shows a placeholder and waits in the pending queue.
        if (AdHolder.nativeAd == null && AdHolder.interstitialAd == null && AdHolder.bannerAd == null) {
            AdsManager.showPlaceholder(adContainer, "SplashActivity")
            // The contains check keeps the same container request from being queued twice when the
            // activity is recreated.
            if (!AdsManager.pendingBanners.contains(pending)) {
                AdsManager.pendingBanners.offer(pending)
            }

            AdsManager.removeShimmerAfterDelay(adContainer)

            if (AdHolder.premiumOffer != null) {

                AdHolder.Actions.showNativeAd(this, adContainer, "SplashActivity")

                if (!AdHolder.nativeFlag) AdHolder.Actions.loadNative(this) { }
                if (!AdHolder.interstitialFlag) AdHolder.Actions.loadInterstitial(this) { }
                if (!AdHolder.bannerFlag) AdHolder.Actions.loadBanner(this) { }

            } else {

                if (!AdHolder.nativeFlag) AdHolder.Actions.loadNative(this) { }
                if (!AdHolder.interstitialFlag) AdHolder.Actions.loadInterstitial(this) { }
                if (!AdHolder.bannerFlag) AdHolder.Actions.loadBanner(this) { }

            }

        } else {
            AdHolder.Actions.showNativeAd(this, adContainer, "SplashActivity")
            // An ad is already held, so any earlier queued request for this container is dropped.
            AdsManager.pendingBanners.remove(pending)
        }

        // The stored key is used when present, otherwise the default string.
        val useLocConfig = AppPrefs.getString("PDF_UXCAM", "YOUR_UXCAM_APP_KEY")
        val uxConfigBuilder = kf.a_2.a_3(useLocConfig)
        uxConfigBuilder.b = true
        uxConfigBuilder.e = true
        UXCam.startWithConfiguration(kf.a_2(uxConfigBuilder))

        val purchasesListener = PurchasesUpdatedListener { _, _ -> }
        val billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesListener)
            .enablePendingPurchases()
            .build()
        BillingManager.billingClient = billingClient

        // Once connected, refresh the purchase history and the product details
        billingClient.startConnection(BillingSetupListener { _ ->
            BillingManager.billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP) { _, _ -> }

            // SKU lookups run on the IO dispatcher, off the main thread. In-app and subscription
            // products need separate params because each params object carries a single SKU type.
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
            // A zero interval lets every fetch go to the network instead of reusing a cached
            // result.
            minimumFetchIntervalInSeconds = 0
        })
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            when {
                task.isSuccessful -> {
                    remoteConfig.activate()
                }
                else -> Unit
            }
        }

        // The splash always closes after 8000 ms, whether or not an ad or the start button was
        // shown.
        Handler(Looper.getMainLooper()).postDelayed({
            finish()
        }, 8000)

        binding.startBtn.setOnClickListener {
        }
    }

    override fun onResume() {
        super.onResume()

        // The fetch is repeated on resume only while RemoteConfig reports it is not initialized.
        if (!RemoteConfig.isInitialized) {
            Log.i("ResumedCalled", "onResume: Called from Splash")

            CoroutineScope(Dispatchers.IO).launch {
                val remoteConfig = Firebase.remoteConfig
                remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                    minimumFetchIntervalInSeconds = 0
                })
                // Binding the listener to this activity removes it when the activity stops.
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

    // Implementing EventLogger interface
    override fun logEvent(eventName: String) {
        AnalyticsLogger.logEvent(eventName)
    }

}
