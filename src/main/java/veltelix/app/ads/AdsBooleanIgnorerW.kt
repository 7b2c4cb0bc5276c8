package veltelix.app.ads

/**
 * Shared Boolean callback that accepts any value and does nothing.
 */
object AdsBooleanIgnorerW : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The value is ignored.
    }
}
