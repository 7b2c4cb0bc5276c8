/*
 * When the click comes, passes a FolderDeleteFinishCallback for this file and position to the ad
 * manager, then closes the confirm dialog at once. The adapter's context must be an Activity.
 */
package app.adapter

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import java.io.File
import veltelix.app.ads.AdsManager

class DeleteFileConfirmListener(
    private val fragment: PagesAdapter,
    private val dialog: AlertDialog,
    private val file: File,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val act = fragment.context
        val action: (Boolean) -> Unit = FolderDeleteFinishCallback(position, fragment, file)
        AdsManager.showInterstitialWithFrequency(act as Activity, action)
        dialog.dismiss()
    }
}
