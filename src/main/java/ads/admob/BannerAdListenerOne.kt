package ads.admob

import app.requestmanager.RequestType
import veltelix.app.ads.AdsManager

class BannerAdListenerOne(
    val container: android.widget.FrameLayout,
    val adView: p7.g_2,
    val activity: android.app.Activity
) : p7.c_2() {
    override fun T() {
        AdsManager.nativeCheckCount++
        AdHolder.AdEvents.countAdClick()
        AdHolder.AdEvents.track("Admob_Banner_Clicked")
    }

    override fun c() {
        AdHolder.AdEvents.track("Admob_Banner_Impression")
    }

    /**
     * Clearing first keeps exactly one banner view in the container.
     */
    override fun d() {
        container.apply {
            removeAllViews()
            addView(adView)
            AdHolder.AdEvents.track("BannerAd_Filled")
            visibility = android.view.View.VISIBLE
        }
    }

    /**
     * On failure this loads bannerUnitId3 into the same container with BannerAdListenerTwo. That
     * happens only when isNativeCapExceeded is true and ads aren't hidden.
     */
    override fun b(loadAdError: p7.j_2) {
        val ad = this
        // Stored weakly and set before either early return, so it's recorded on every failure.
        AdState.spareContainerRef = java.lang.ref.WeakReference(ad.container)
        if (!AdsManager.isNativeCapExceeded()) {
            return
        }
        if (AdHolder.AdEvents.shouldHideAds(ad.activity)) {
            ad.container.visibility = android.view.View.GONE
            return
        }
        val adView = p7.g_2(ad.activity)
        adView.adUnitId = AdsManager.config.bannerUnitId3
        adView.adSize = p7.f_2.h
        adView.adListener = BannerAdListenerTwo(ad.container, adView, ad.activity)

        AdHolder.requestManager.load(adView, RequestType.BannerType, "BannerAd3")
        AdHolder.bannerLoadCount++
    }
}
