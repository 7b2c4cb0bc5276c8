/*
 * A shared (Boolean) -> Unit callback that accepts any result and does nothing.
 */
package ads.admob

object IgnoreBooleanResultC : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
    }
}
