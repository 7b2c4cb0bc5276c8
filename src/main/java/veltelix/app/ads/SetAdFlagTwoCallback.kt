/*
 * Reports each Boolean result to AdsManager as interstitial response number 2.
 */
package veltelix.app.ads

internal object SetAdFlagTwoCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        AdsManager.onInterstitialResponse(index = 2, success = value)
    }
}
