/*
 * Accepts any Boolean result and returns without doing any work.
 */
package veltelix.app.ads

internal object NoOpBooleanCallback17 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
