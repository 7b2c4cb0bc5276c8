/*
 * If the delete is confirmed, passes a FileDeleteAction to the ad manager as its callback. A false
 * argument does nothing. The adapter's context must be an Activity.
 */
package app.adapter

import android.app.Activity
import veltelix.app.ads.AdsManager
import java.io.File

class FileDeleteAdGate(private val adapter: FileListAdapter, private val file: File, private val position: Int) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            val act = adapter.context
            val action: (Boolean) -> Unit = FileDeleteAction(adapter, file, position)
            AdsManager.showInterstitialWithFrequency(act as Activity, action);
        }
    }
}
