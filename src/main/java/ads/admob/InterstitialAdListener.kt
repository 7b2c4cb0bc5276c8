package ads.admob

import veltelix.app.ads.AdsManager

class InterstitialAdListener(
    val callback: (Boolean) -> Unit
) : com.google.android.gms.ads.FullScreenContentCallback() {

    override fun onAdClicked() {

        // Counts the click against the interstitial reload counter.
        AdsManager.interstitialClickCount++

        AdHolder.AdEvents.track("Admob_Interstitial_Clicked")
    }

    override fun onAdDismissedFullScreenContent() {
        callback(true)
    }

    override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
        // The gated action still runs, once, when the ad cannot be shown.
        callback(false)
    }

    override fun onAdImpression() {
        AdHolder.AdEvents.track("Admob_Interstitial_Impression")
    }

    override fun onAdShowedFullScreenContent() {
        // Intentionally empty
    }
}
