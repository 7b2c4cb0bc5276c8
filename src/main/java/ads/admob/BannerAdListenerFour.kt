package ads.admob

import veltelix.app.ads.AdsManager

/**
 * Has no failure override, so a failed load here starts no further request.
 */
class BannerAdListenerFour(
    val container: android.widget.FrameLayout,
    val adView: p7.g_2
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
     * Replaces any earlier banner before showing the container.
     */
    override fun d() {
        container.apply {
            removeAllViews()
            addView(adView)
            visibility = android.view.View.VISIBLE
            AdHolder.AdEvents.track("BannerAd_Filled")
        }
    }
}
