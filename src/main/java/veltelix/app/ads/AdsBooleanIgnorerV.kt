package veltelix.app.ads

/**
 * Boolean callback that discards its argument; one shared instance.
 */
object AdsBooleanIgnorerV : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The value is ignored.
    }
}
