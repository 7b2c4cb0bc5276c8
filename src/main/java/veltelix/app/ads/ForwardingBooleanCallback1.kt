/*
 * Wraps a Boolean callback and passes each value straight through to it.
 */
package veltelix.app.ads

internal class ForwardingBooleanCallback1(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(value)
    }
}
