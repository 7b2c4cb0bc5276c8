package ads.admob

/**
 * Ignores its Boolean. Interstitial3DismissHandler passes it as the reload callback.
 */
object NoopBoolHandlerUpsilon : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // do nothing
    }
}
