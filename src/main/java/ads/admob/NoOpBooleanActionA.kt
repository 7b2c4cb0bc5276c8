package ads.admob

// Callback that ignores its Boolean result.
object NoOpBooleanActionA : (Boolean) -> Unit {
    /**
     * The argument is ignored; one shared instance serves every caller.
     */
    override operator fun invoke(value: Boolean) {}
}
