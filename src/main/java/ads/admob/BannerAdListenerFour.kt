/*
 * Last link of the banner fallback chain: it puts a loaded banner into the container and tracks
 * clicks and impressions. It has no failure override, so a failed load here ends the chain.
 */
package ads.admob

import veltelix.app.ads.AdsManager

class BannerAdListenerFour(
    val container: android.widget.FrameLayout,
    val adView: com.google.android.gms.ads.AdView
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
            // Removing earlier children first keeps a single banner in the container.
            removeAllViews()
            addView(adView)
            visibility = android.view.View.VISIBLE
            AdHolder.AdEvents.track("BannerAd_Filled")
        }
    }
}
