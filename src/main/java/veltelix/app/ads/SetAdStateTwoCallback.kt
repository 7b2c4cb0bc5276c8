/*
 * Reports each Boolean result to AdsManager as native response number 2.
 */
package veltelix.app.ads

internal object SetAdStateTwoCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        AdsManager.onNativeResponse(index = 2, success = value)
    }
}
