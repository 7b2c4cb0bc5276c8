/*
 * Describes a pending native ad load: its target layout, its caller and its shimmer flag.
 */
package ads

import android.widget.FrameLayout

data class PendingNativeToLoad(
    val layout: FrameLayout?,
    val callingPlace:String,
    val shimmer: Boolean = true
) {
}
