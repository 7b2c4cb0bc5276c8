package ads.admob

import veltelix.app.ads.AdsManager

class InterstitialAdListener(
    val callback: (Boolean) -> Unit
) : f1.f_2() {

    override fun c() {

        // The shared threshold rises by one on every call.
        AdsManager.adsPriorityThreshold++

        AdHolder.AdEvents.track("Admob_Interstitial_Clicked")
    }

    override fun d() {
        // Always passes true; this class never sends false.
        callback(true)
    }

    override fun e() {
        AdHolder.AdEvents.track("Admob_Interstitial_Impression")
    }

    override fun f() {
        // Intentionally empty
    }
}
