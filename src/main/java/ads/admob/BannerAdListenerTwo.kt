/*
 * Middle link of the banner fallback chain, created by BannerAdListenerOne's failure handler. A
 * successful load replaces the container's content with this AdView and makes it visible. Clicks
 * update AdsManager.bannerClickCount and the click counter, and impressions are tracked.
 */
package ads.admob

import app.requestmanager.RequestType
import veltelix.app.ads.AdsManager

class BannerAdListenerTwo(
    val container: android.widget.FrameLayout,
    val adView: com.google.android.gms.ads.AdView,
    val activity: android.app.Activity
) : com.google.android.gms.ads.AdListener() {
    override fun onAdClicked() {
        AdsManager.bannerClickCount++
        AdHolder.AdEvents.countAdClick()
        AdHolder.AdEvents.track("Admob_Banner_Clicked")
    }

    override fun onAdImpression() {
        AdHolder.AdEvents.track("Admob_Banner_Impression")
    }

    override fun onAdLoaded() {
        container.apply {
            // Without removeAllViews the earlier failed AdView or an old banner would stay beside
            // this one, and re-adding an AdView that already has a parent throws.
            removeAllViews()
            addView(adView)
            AdHolder.AdEvents.track("BannerAd_Filled")
            visibility = android.view.View.VISIBLE
        }
    }

    /**
     * On failure this loads bannerUnitId4 into the same container with BannerAdListenerThree. That
     * happens only when canReloadBanner is true and ads aren't hidden.
     */
    override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
        val ad = this
        // The shared container is saved on every failure, including when the chain stops at the
        // next check.
        AdState.spareContainerRef = java.lang.ref.WeakReference(ad.container)
        if (!AdsManager.canReloadBanner()) {
            return
        }
        if (AdHolder.AdEvents.shouldHideAds(ad.activity)) {
            // When ads are hidden, the slot collapses instead of showing empty space, and no
            // further unit is tried.
            ad.container.visibility = android.view.View.GONE
            return
        }
        val adView = com.google.android.gms.ads.AdView(ad.activity)
        adView.adUnitId = AdsManager.config.BannerId4
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
        adView.adListener = BannerAdListenerThree(ad.container, adView, ad.activity)

        AdHolder.scheduler.requestBanner(adView, RequestType.BannerType, "BannerAd4")
        // Each fallback request adds one to bannerLoadCount, so a full failed chain counts three
        // extra loads after the first.
        AdHolder.bannerLoadCount++
    }
}
