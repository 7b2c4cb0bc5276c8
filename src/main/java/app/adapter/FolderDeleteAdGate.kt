package app.adapter

import android.app.Activity
import veltelix.app.ads.AdsManager
import java.io.File
import kotlin.jvm.internal.Lambda

class FolderDeleteAdGate(
    private val position: Int,
    private val fragment: PagesAdapter,
    private val file: File
) : Lambda<Unit>(1), (Boolean) -> Unit {
    /**
     * False does nothing. True hands FragmentDeleteCallback, which does the removal, to the
     * interstitial helper.
     */
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            AdsManager.showInterstitialWithFrequency(fragment.context as Activity, FragmentDeleteCallback(position, fragment, file))
        }
    }
}
