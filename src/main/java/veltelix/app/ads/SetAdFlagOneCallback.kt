/*
 * Passes the Boolean result on as the success of interstitial response 1.
 */
package veltelix.app.ads

internal object SetAdFlagOneCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        AdsManager.onInterstitialResponse(index = 1, success = value)
    }
}
