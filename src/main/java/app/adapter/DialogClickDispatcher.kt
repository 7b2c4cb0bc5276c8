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
    /**
     * Action picks the type target is cast to. A target that does not match its action throws
     * ClassCastException.
     */
    override fun onClick(v: View) {
        val p2 = target
        when (action) {
            // 0 closes an appcompat AlertDialog. Any unlisted action instead casts to
            // android.app.Dialog.
            0 -> {
                (p2 as AlertDialog).dismiss()
            }
            // 1 leaves the editor through the host activity's back handling.
            1 -> {
                (p2 as Editor).requireActivity().onBackPressed()
            }
            // 2 switches the camera to ID-card capture (captureMode 1) and asks whether the card
            // is single or double sided.
            2 -> {
                p2 as Camera
                p2.captureMode = 1
                p2.binding.titleView.visibility = View.GONE
                AnalyticsLogger.logEvent("Camera_IDCard_Click")
                val dialogBuilder = AlertDialog.Builder(p2.requireContext(), R.style.Custm_Dialod_Save)
                val requireActivity = p2.requireActivity()
                val inflate: View = requireActivity.layoutInflater.inflate(R.layout.id_card_dialog, null as ViewGroup?)
                dialogBuilder.setView(inflate)
                val showIdCardDialogFag = dialogBuilder.create()
                val singleCardLayout = inflate.findViewById<ConstraintLayout>(R.id.single)
                val doubleSideCardLayout = inflate.findViewById<ConstraintLayout>(R.id.doubleside)
                val singleCardCheckBtn = inflate.findViewById<ImageView>(R.id.singlecheck)
                val doubleSideCardCheckBtn = inflate.findViewById<ImageView>(R.id.doublecheck)
                singleCardLayout.setOnClickListener(
                        QualityOptionClickListener(
                            p2,
                            singleCardCheckBtn,
                            doubleSideCardCheckBtn,
                            showIdCardDialogFag
                        )
                )
                doubleSideCardLayout.setOnClickListener(
                        OptionClickListener(
                            p2,
                            singleCardCheckBtn,
                            doubleSideCardCheckBtn,
                            showIdCardDialogFag
                        )
                )
                showIdCardDialogFag.show()
                // These overlay changes apply at once, without waiting for a choice in the dialog.
                p2.binding.framLayout.visibility = View.VISIBLE
                p2.binding.hintView.visibility = View.GONE
                p2.binding.guideView.visibility = View.GONE
                p2.binding.frameView.visibility = View.VISIBLE
                p2.binding.captionView.visibility = View.GONE
                p2.binding.helpView.visibility = View.GONE
                val params: ViewGroup.LayoutParams = p2.binding.framLayout.layoutParams
                // This cast assumes cardFrame sits in a FrameLayout.
                val layoutParams = params as FrameLayout.LayoutParams
                // The margins are raw pixels, not dp, so the frame's inset changes with screen
                // density.
                layoutParams.setMargins(130, 115, 130, 115)
                p2.binding.framLayout.layoutParams = layoutParams
            }
            else -> {
                (p2 as Dialog).dismiss()
            }
        }
    }
}
