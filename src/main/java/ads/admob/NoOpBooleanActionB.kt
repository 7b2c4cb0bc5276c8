package ads.admob

import kotlin.jvm.internal.Lambda

// Callback that ignores its Boolean result.
object NoOpBooleanActionB : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * The argument is ignored; one shared instance serves every caller.
     */
    override operator fun invoke(p1: Boolean) {}
}
