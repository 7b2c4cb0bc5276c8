/*
 * Full-screen callback for the splash interstitial. Clicks and impressions are tracked under both
 * a splash event name and the general interstitial name, and callback(true) runs on dismissal.
 */
package ads.admob

import veltelix.app.ads.AdsManager

class SplashInterstitialAdListener(
    val callback: (Boolean) -> Unit
) : com.google.android.gms.ads.FullScreenContentCallback() {
    override fun onAdClicked() {
        // Counts the click, then tracks two event names for it.
        AdsManager.interstitialClickCount++
        AdHolder.AdEvents.track(
            "Admob_Splash_Interstitial_Clicked",
            "Admob_Interstitial_Clicked"
        )
    }

    override fun onAdDismissedFullScreenContent() {
        // This class has no failure override, so a failed show never calls callback.
        callback(true)
    }

    override fun onAdImpression() {
        AdHolder.AdEvents.track(
            "Admob_Splash_Interstitial_Impression",
            "Admob_Interstitial_Impression"
        )
    }

    override fun onAdShowedFullScreenContent() {
        // Intentionally empty
    }
}
