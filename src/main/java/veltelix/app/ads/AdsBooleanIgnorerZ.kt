package veltelix.app.ads

/**
 * Boolean callback whose argument is accepted and then discarded.
 */
object AdsBooleanIgnorerZ : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The value is ignored.
    }
}
