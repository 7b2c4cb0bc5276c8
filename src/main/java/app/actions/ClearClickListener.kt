/*
 * Resets UI state in one of three ways, chosen by the action value: it dismisses a dialog, clears
 * the Editor's page selection, or puts the Camera into its passport capture mode. The Editor
 * branch undoes the selection in both the models and the adapter, then schedules
 * EditorResetRunnable one second later on the main looper. The Camera branch shows the passport
 * view and the crop frame, sets captureMode to 1, and hides the capture options.
 */
package app.actions

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.click.AnalyticsLogger
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera
import app.model.BitmapModel

/**
 * One listener class serves three targets. The action value picks the branch and the type that
 * target is cast to: 0 an AlertDialog, 1 an Editor, anything else a Camera. A mismatched pair throws
 * ClassCastException on click.
 */
class ClearClickListener(private val target: Any, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
            1 -> {
                val fragment = target as Editor
                fragment.binding.deleteLayout.visibility = View.GONE
                fragment.binding.filterLayout.visibility = View.GONE
                // Only BitmapModel entries carry a selection flag to clear, so any other entries
                // in the list are skipped.
                for (i in 0 until fragment.bitmapModels.size) {
                    if (fragment.bitmapModels[i] is BitmapModel) {
                        (fragment.bitmapModels[i] as BitmapModel).isSelected = false
                    }
                }
                // selectedItems is cleared along with the flags so the two stay in step, which
                // means the count text reads 0.
                fragment.pageAdapter!!.selectedItems.clear()
                fragment.binding.selectedCountText.text = fragment.pageAdapter!!.selectedItems.size.toString()
                fragment.pageAdapter!!.notifyDataSetChanged()
                if (fragment.binding.checkimage.isChecked) {
                    fragment.binding.checkimage.isChecked = false
                }

                // The reset is posted rather than run now, so it runs about 1000 ms later on the
                // main thread, after this click and the adapter refresh have finished.
                Handler(Looper.getMainLooper()).postDelayed(Runnable {

                    EditorResetRunnable().run()
                }, 1000)

            }
            else -> {
                val fragment = target as Camera
                AnalyticsLogger.logEvent("Camera_Passport_Click")

                // Update UI for passport mode
                fragment.binding.documentview.visibility = View.GONE
                fragment.binding.passpotview.visibility = View.VISIBLE
                fragment.binding.docOptions.visibility = View.GONE
                fragment.captureMode = 1
                fragment.binding.framLayout.visibility = View.VISIBLE
                fragment.binding.passportOptions.visibility = View.GONE

                // Set new margins for crop frame
                val params = fragment.binding.framLayout.layoutParams as FrameLayout.LayoutParams
                // setMargins takes pixels, so the 50-pixel inset on each side is not scaled to
                // screen density.
                params.setMargins(
                    50, 50, 50, 50
                )
                fragment.binding.framLayout.layoutParams = params
                fragment.binding.captureButton.visibility = View.VISIBLE
            }
        }
    }
}
