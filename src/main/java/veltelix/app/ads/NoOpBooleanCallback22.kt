/*
 * Ignores the Boolean result it receives and changes nothing at all.
 */
package veltelix.app.ads

internal object NoOpBooleanCallback22 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
