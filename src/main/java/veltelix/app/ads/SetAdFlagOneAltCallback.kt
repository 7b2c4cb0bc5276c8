/*
 * Reports each Boolean result to AdsManager as interstitial response number 1.
 */
package veltelix.app.ads

internal object SetAdFlagOneAltCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        AdsManager.onInterstitialResponse(index = 1, success = value)
    }
}
