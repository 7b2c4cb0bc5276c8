package ads.admob

/**
 * Accepts any Boolean and does nothing, so it never fails.
 */
object NoopBoolHandlerSigma : Function1<Boolean, Unit> {
    override fun invoke(p0: Boolean) {
        // do nothing
    }
}
