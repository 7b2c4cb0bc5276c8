package app.billing

/**
 * Boolean callback that drops its argument; one shared instance.
 */
object BillingBooleanIgnorer : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // The value is ignored.
    }
}
