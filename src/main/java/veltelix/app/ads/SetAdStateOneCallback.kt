package veltelix.app.ads

/**
 * Reports the native ad result for position 1 to AdsManager.
 */
internal object SetAdStateOneCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        AdsManager.onNativeResponse(index = 1, success = p1)
    }
}
