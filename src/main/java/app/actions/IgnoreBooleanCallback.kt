/*
 * A callback that accepts a Boolean result and deliberately does nothing with it.
 */
package app.actions

object IgnoreBooleanCallback : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // no-op
    }
}
