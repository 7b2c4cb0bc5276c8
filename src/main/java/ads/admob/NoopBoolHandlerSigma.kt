package ads.admob

/**
 * Stateless singleton callback that accepts a Boolean and ignores it.
 */
object NoopBoolHandlerSigma : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        // do nothing
    }
}
