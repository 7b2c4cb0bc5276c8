package veltelix.app.ads

/**
 * Single Boolean callback instance that drops whatever value it receives.
 */
object AdsBooleanIgnorerY : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The value is ignored.
    }
}
