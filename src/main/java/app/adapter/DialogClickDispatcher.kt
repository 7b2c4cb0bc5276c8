/*
 * Sends one click to one of four actions, chosen by the action code given at construction. Each
 * action casts the stored target to the type it needs. Code 0 and any unlisted code dismiss a
 * dialog, code 1 sends a back press to an Editor's activity, and code 2 puts a Camera into its ID
 * card layout and opens the card-type picker. A target of the wrong type for its code throws
 * ClassCastException.
 */
package app.adapter

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.AnalyticsLogger
import app.gallery.OptionClickListener
import app.gallery.QualityOptionClickListener
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera

class DialogClickDispatcher(
    private val target: View.OnCreateContextMenuListener,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val owner = target
        // Code 0 needs an AppCompat AlertDialog, while the else branch accepts any Dialog.
        when (action) {
            0 -> {
                (owner as AlertDialog).dismiss()
            }
            1 -> {
                (owner as Editor).requireActivity().onBackPressed()
            }
            // captureMode becomes 1 and the title is hidden before the picker opens. Both option
            // listeners are handed the same two check images and the same dialog.
            2 -> {
                owner as Camera
                owner.captureMode = 1
                owner.binding.titleView.visibility = View.GONE
                AnalyticsLogger.logEvent("Camera_IDCard_Click")
                val dialogBuilder = AlertDialog.Builder(owner.requireContext(), R.style.Custm_Dialod_Save)
                val requireActivity = owner.requireActivity()
                val inflate: View = requireActivity.layoutInflater.inflate(R.layout.id_card_dialog, null as ViewGroup?)
                dialogBuilder.setView(inflate)
                val showIdCardDialogFag = dialogBuilder.create()
                val singleCardLayout = inflate.findViewById<ConstraintLayout>(R.id.single)
                val doubleSideCardLayout = inflate.findViewById<ConstraintLayout>(R.id.doubleside)
                val singleCardCheckBtn = inflate.findViewById<ImageView>(R.id.singlecheck)
                val doubleSideCardCheckBtn = inflate.findViewById<ImageView>(R.id.doublecheck)
                singleCardLayout.setOnClickListener(
                        QualityOptionClickListener(
                            owner,
                            singleCardCheckBtn,
                            doubleSideCardCheckBtn,
                            showIdCardDialogFag
                        )
                )
                doubleSideCardLayout.setOnClickListener(
                        OptionClickListener(
                            owner,
                            singleCardCheckBtn,
                            doubleSideCardCheckBtn,
                            showIdCardDialogFag
                        )
                )
                showIdCardDialogFag.show()
                // show() does not wait for a choice, so these visibility changes take effect at
                // once, behind the open picker.
                owner.binding.framLayout.visibility = View.VISIBLE
                owner.binding.hintView.visibility = View.GONE
                owner.binding.guideView.visibility = View.GONE
                owner.binding.frameView.visibility = View.VISIBLE
                owner.binding.captionView.visibility = View.GONE
                owner.binding.helpView.visibility = View.GONE
                // The cast needs framLayout's parent to be a FrameLayout. The margins are in
                // pixels: 130 left and right, 115 top and bottom. Assigning the params back
                // applies them.
                val params: ViewGroup.LayoutParams = owner.binding.framLayout.layoutParams
                val layoutParams = params as FrameLayout.LayoutParams
                layoutParams.setMargins(130, 115, 130, 115)
                owner.binding.framLayout.layoutParams = layoutParams
            }
            else -> {
                (owner as Dialog).dismiss()
            }
        }
    }
}
