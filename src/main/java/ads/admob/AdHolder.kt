/*
 * Keeps five interstitial and five native ad slots as shared global state, each slot being a held
 * ad plus a loading flag, and fills them through one request scheduler. Each numbered load wrapper
 * passes its slot to a shared loader. The loader picks that slot's unit id from the config by
 * position and marks the slot as loading. When the SDK answers, the loader stores or clears the
 * ad, reports to AdsManager and then calls the caller's callback. showInterstitial takes the
 * lowest filled slot and empties it before showing, while native display reads adState, which
 * every successful native load overwrites.
 */
package ads.admob

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import app.click.AnalyticsLogger
import app.requestmanager.RequestScheduler
import app.requestmanager.RequestType
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import veltelix.app.ads.AdsManager

/**
 * Holds the loaded ads: five interstitial slots and five native slots, each loaded through the
 * request scheduler with its own ad unit id, and shows them into the screens' containers.
 */
object AdHolder {
    /**
     * Slots 1 to 5 hold the interstitial loaded for the matching unit id in loadInterstitial's
     * list; null means not loaded, failed, or already taken for showing.
     */
    @JvmField var interstitialAd1: InterstitialAd? = null
    @JvmField var interstitialAd2: InterstitialAd? = null
    @JvmField var interstitialAd3: InterstitialAd? = null
    @JvmField var interstitialAd4: InterstitialAd? = null
    @JvmField var interstitialAd5: InterstitialAd? = null
    /**
     * True from the start of a slot's load until its callback arrives; setInterstitial always
     * writes it together with the slot's ad.
     */
    @JvmField var isLoadingInterstitial1 = false
    @JvmField var isLoadingInterstitial2 = false
    @JvmField var isLoadingInterstitial3 = false
    @JvmField var isLoadingInterstitial4 = false
    @JvmField var isLoadingInterstitial5 = false

    /**
     * Native slots follow the same scheme, written through setNative; a successful load also
     * copies the ad into adState.
     */
    @JvmField var nativeAd1: NativeAd? = null
    @JvmField var nativeAd2: NativeAd? = null
    @JvmField var nativeAd3: NativeAd? = null
    @JvmField var nativeAd4: NativeAd? = null
    @JvmField var nativeAd5: NativeAd? = null
    @JvmField var isLoadingNative1 = false
    @JvmField var isLoadingNative2 = false
    @JvmField var isLoadingNative3 = false
    @JvmField var isLoadingNative4 = false
    @JvmField var isLoadingNative5 = false

    /** The native ad last delivered, shown where a container asks for one; null when none. */
    @JvmField var adState: NativeAd? = null
    @JvmField var interstitialIndex = 0
    @JvmField var nativeIndex = 0
    @JvmField var bannerIndex = 0
    /**
     * Incremented once per showBanner call, whether or not the banner then loads.
     */
    @JvmField var bannerLoadCount = 0
    /**
     * One scheduler shared by every interstitial, native and banner request made here.
     */
    @JvmField val scheduler = RequestScheduler()
    /**
     * Holds the dialog most recently created by showLoadingDialog.
     */
    @JvmField var loadingDialog: Dialog? = null

    /**
     * Each wrapper fixes a slot number from 1 to 5, which selects both the unit id and the fields
     * written.
     */
    fun loadInterstitial1(context: Context, onLoaded: (Boolean) -> Unit) = loadInterstitial(1, context, onLoaded)
    fun loadInterstitial2(context: Context, onLoaded: (Boolean) -> Unit) = loadInterstitial(2, context, onLoaded)
    fun loadInterstitial3(context: Context, onLoaded: (Boolean) -> Unit) = loadInterstitial(3, context, onLoaded)
    fun loadInterstitial4(context: Context, onLoaded: (Boolean) -> Unit) = loadInterstitial(4, context, onLoaded)
    fun loadInterstitial5(context: Context, onLoaded: (Boolean) -> Unit) = loadInterstitial(5, context, onLoaded)
    fun loadNative1(context: Context, onLoaded: (Boolean) -> Unit) = loadNative(1, context, onLoaded)
    fun loadNative2(context: Context, onLoaded: (Boolean) -> Unit) = loadNative(2, context, onLoaded)
    fun loadNative3(context: Context, onLoaded: (Boolean) -> Unit) = loadNative(3, context, onLoaded)
    fun loadNative4(context: Context, onLoaded: (Boolean) -> Unit) = loadNative(4, context, onLoaded)
    fun loadNative5(context: Context, onLoaded: (Boolean) -> Unit) = loadNative(5, context, onLoaded)

    private fun loadInterstitial(slot: Int, context: Context, onLoaded: (Boolean) -> Unit) {
        val config = AdsManager.config
        // Slot 1 maps to index 0, so slot 3 picks the MCPM1 id; a slot outside 1..5 throws
        // IndexOutOfBoundsException here.
        val unitId = listOf(config.InterstitialIdHCPM1, config.InterstitialIdHCPM2, config.InterstitialIdMCPM1,
            config.InterstitialIdMCPM2, config.InterstitialIdLCPM)[slot - 1]
        // Any ad still held in this slot is dropped and the slot is marked loading before the
        // request, so an old ad is never kept while a new one is in flight.
        setInterstitial(slot, null, loading = true)
        // The request tag names the slot, for example InterstitialAd3.
        scheduler.requestInterstitial(context, unitId, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // The slot is filled before AdsManager and the caller are told, so either can show
                // the ad at once.
                setInterstitial(slot, ad, loading = false)
                AdsManager.onInterstitialResponse(slot, true)
                onLoaded(true)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // On failure the slot ends empty and not loading, and both listeners receive
                // false.
                setInterstitial(slot, null, loading = false)
                AdsManager.onInterstitialResponse(slot, false)
                onLoaded(false)
            }
        }, RequestType.InterstitialType, "InterstitialAd$slot")
    }

    private fun loadNative(slot: Int, context: Context, onLoaded: (Boolean) -> Unit) {
        val config = AdsManager.config
        val unitId = listOf(config.nativeIdHCPM1, config.nativeIdHCPM2, config.nativeIdMCPM1,
            config.nativeIdMCPM2, config.nativeIdLCPM)[slot - 1]
        setNative(slot, null, loading = true)
        val loader = AdLoader.Builder(context, unitId)
            .forNativeAd { ad ->
                setNative(slot, ad, loading = false)
                // Overwritten by every successful native load, whatever the slot, so adState holds
                // the most recent native ad.
                adState = ad
                AdsManager.onNativeResponse(slot, true)
                onLoaded(true)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    setNative(slot, null, loading = false)
                    AdsManager.onNativeResponse(slot, false)
                    onLoaded(false)
                }
            })
            .build()
        // The built loader goes to the scheduler, which receives it with a per-slot tag such as
        // NativeAd2.
        scheduler.requestNative(loader, RequestType.NativeType, "NativeAd$slot")
    }

    /**
     * Slot values other than 1 to 4 all fall to slot 5 here, unlike the list lookup in the
     * loaders, which throws.
     */
    private fun setInterstitial(slot: Int, ad: InterstitialAd?, loading: Boolean) {
        when (slot) {
            1 -> { interstitialAd1 = ad; isLoadingInterstitial1 = loading }
            2 -> { interstitialAd2 = ad; isLoadingInterstitial2 = loading }
            3 -> { interstitialAd3 = ad; isLoadingInterstitial3 = loading }
            4 -> { interstitialAd4 = ad; isLoadingInterstitial4 = loading }
            else -> { interstitialAd5 = ad; isLoadingInterstitial5 = loading }
        }
    }

    private fun setNative(slot: Int, ad: NativeAd?, loading: Boolean) {
        when (slot) {
            1 -> { nativeAd1 = ad; isLoadingNative1 = loading }
            2 -> { nativeAd2 = ad; isLoadingNative2 = loading }
            3 -> { nativeAd3 = ad; isLoadingNative3 = loading }
            4 -> { nativeAd4 = ad; isLoadingNative4 = loading }
            else -> { nativeAd5 = ad; isLoadingNative5 = loading }
        }
    }

    /** Shows the first filled interstitial slot; [onDone] runs once, when it closes or fails to show. */
    fun showInterstitial(activity: Activity, onDone: (Boolean) -> Unit) {
        // indexOfFirst gives -1 when every slot is empty, so slot becomes 0; if slot 2 is the
        // first filled, it gives 1 + 1 = 2.
        val slot = listOf(interstitialAd1, interstitialAd2, interstitialAd3, interstitialAd4, interstitialAd5)
            .indexOfFirst { it != null } + 1
        if (slot == 0) {
            onDone(false)
            return
        }
        // The !! holds because slot was just chosen as a non-null entry.
        val ad = listOf(interstitialAd1, interstitialAd2, interstitialAd3, interstitialAd4, interstitialAd5)[slot - 1]!!
        // Emptied before showing so a second call cannot show the same ad; nothing here reloads
        // the slot.
        setInterstitial(slot, null, loading = false)
        showAd(activity, ad, onDone)
    }

    /** Shows [ad]; [onDone] runs once, when it closes or fails to show. */
    fun showAd(activity: Activity, ad: InterstitialAd, onDone: (Boolean) -> Unit) {
        // The callback is attached before show so that the close or failure event reaches onDone.
        ad.setFullScreenContentCallback(InterstitialAdListener(onDone))
        ad.show(activity)
    }

    /** Puts the held native ad into [container] in the layout its placement asks for. */
    fun showNative(activity: Activity, container: FrameLayout, callingPlaceName: String, onComplete: (Boolean) -> Unit) {
        // Reads adState, not the numbered native slots.
        if (adState == null) {
            onComplete(false)
            return
        }
        // The placement name chooses a style, and the style chooses the layout resource.
        val style = AdState.AdViewHelpers.getPlacementStyle(callingPlaceName)
        container.removeAllViews()
        // removeAllViews leaves only this ad in the container; inflating with attachToRoot false
        // lets addView below attach it once.
        val adView = LayoutInflater.from(activity).inflate(AdState.AdViewHelpers.getNativeLayoutRes(style), container, false)
        // Only the call-to-action text comes from the ad; the safe call leaves a layout without
        // that button untouched.
        adView.findViewById<Button>(R.id.my_ad_call_to_action_button)?.text = adState!!.callToAction
        container.addView(adView)
        // The event name is built from the placement; for example, Home gives
        // Home_Native_Impression.
        AdEvents.track("${callingPlaceName}_Native_Impression")
        onComplete(true)
    }

    /**
     * With no placement name set, an empty name goes to the style lookup, and the completion
     * result is dropped.
     */
    fun showPendingNative(activity: Activity, container: FrameLayout) =
        showNative(activity, container, AdState.placementName ?: "") {}

    /** Loads a banner into [container]; a failed load moves on to the next banner unit. */
    fun showBanner(activity: Activity, container: FrameLayout, callingPlaceName: String) {
        val adView = AdView(activity)
        // Every call starts from the first banner unit; BannerAdListenerOne receives the container
        // and view for what follows.
        adView.adUnitId = AdsManager.config.BannerId1
        adView.setAdSize(AdSize.BANNER)
        adView.adListener = BannerAdListenerOne(container, adView, activity)
        scheduler.requestBanner(adView, RequestType.BannerType, "BannerAd1_$callingPlaceName")
        bannerLoadCount++
    }

    fun showLoadingDialog(activity: Activity) {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.layout_loading)
        // Not cancelable, so it stays until dismissed in code.
        dialog.setCancelable(false)
        loadingDialog = dialog
        dialog.show()
    }

    object AdEvents {
        fun track(vararg names: String) {
            // Logs each name as its own event, in the order given.
            for (name in names) AnalyticsLogger.logEvent(name)
        }

        /** Counts a click on an ad toward the click cap. */
        fun countAdClick() {
            // Only increments the shared counter in AdsManager.
            AdsManager.adClickCount++
        }

        /** Premium users see no ads. */
        fun shouldHideAds(activity: Activity): Boolean = AdsManager.config.inApp
    }
}
