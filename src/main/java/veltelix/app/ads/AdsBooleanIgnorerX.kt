package veltelix.app.ads

/**
 * Boolean callback with no effect; the argument is discarded.
 */
object AdsBooleanIgnorerX : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The value is ignored.
    }
}
