package app.adapter

import android.app.Activity
import veltelix.app.ads.AdsManager
import java.io.File
import kotlin.jvm.internal.Lambda

class ItemDeleteAdGate(
    private val position: Int,
    private val fragment: PagesAdapter,
    private val file: File
) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * False does nothing. True passes ItemDeleteFinishCallback to the interstitial helper, and the
     * cast needs an Activity context.
     */
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            AdsManager.showInterstitialWithFrequency(
                fragment.context as Activity,
                ItemDeleteFinishCallback(position, fragment, file)
            )
        }
    }
}
