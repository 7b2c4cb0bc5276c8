/*
 * Passes the Boolean result on as the success of native response 1.
 */
package veltelix.app.ads

internal object SetAdStateOneCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        AdsManager.onNativeResponse(index = 1, success = value)
    }
}
