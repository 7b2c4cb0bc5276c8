/*
 * Reports each Boolean result to AdsManager as native response number 1.
 */
package veltelix.app.ads

internal object SetAdStateOneAltCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        AdsManager.onNativeResponse(index = 1, success = value)
    }
}
