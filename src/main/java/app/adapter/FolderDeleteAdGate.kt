/*
 * If confirmed, passes a FragmentDeleteCallback for this position and file to the ad manager. The
 * adapter's context must be an Activity.
 */
package app.adapter

import android.app.Activity
import veltelix.app.ads.AdsManager
import java.io.File

class FolderDeleteAdGate(
    private val position: Int,
    private val fragment: PagesAdapter,
    private val file: File
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            AdsManager.showInterstitialWithFrequency(fragment.context as Activity, FragmentDeleteCallback(position, fragment, file))
        }
    }
}
