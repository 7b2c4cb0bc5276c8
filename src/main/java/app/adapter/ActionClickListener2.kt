/*
 * Routes one click to one of four behaviours, chosen by the integer type given at construction,
 * and casts the shared target to the matching class. Type 0 dismisses a dialog, type 1 handles the
 * document screen's info button, type 2 asks before deleting the editor's selected pages, and any
 * other value captures a camera snapshot. The two dialog builders in the companion object are
 * private helpers used only by those branches. Because the cast follows the type, a target of the
 * wrong class for its type throws ClassCastException when clicked.
 */
package app.adapter

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.DeletLayoutBinding
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.utils.ApplicationClass

import app.click.DialogClickListener
import app.actions.ChoiceClickListener
import app.actions.DocEditorClickListener
import app.actions.DeleteSelectedAction
import app.click.AnalyticsLogger
import app.click.AppPrefs

import java.io.File
import java.nio.file.Files
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The target is typed only as a context-menu listener so that dialogs and screens can share one
 * field; type decides what it really is.
 */
class ActionClickListener2(
    val target: View.OnCreateContextMenuListener,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> { // For AlertDialog
                val dialog = target as AlertDialog
                dialog.dismiss()
            }
            1 -> { // For DocumentFragment
                val fragment = target as DocumentFragment

                AnalyticsLogger.logEvent("Document_Fragment_Info_Button") // Log event
                // The first click sets the flag and reveals the animation; only clicks after the
                // flag is stored open the info dialog.
                val isLottieAnimating = AppPrefs.getBoolean("lottieCheck")

                if (!isLottieAnimating) {
                    fragment.binding.lottie.visibility = View.VISIBLE
                    // Prefs are initialised from the application context when needed, because the
                    // write below goes through AppPrefs.prefs.
                    if (AppPrefs.pref == null) {
                        AppPrefs.init(ApplicationClass.appContext())
                    }
                    AppPrefs.prefs.edit().putBoolean("lottieCheck", true).apply() // Save state
                } else {
                    // Show Info Dialog
                    val context = fragment.requireContext()
                    // folderPath must be set by this point; a null value throws here before any
                    // dialog is built.
                    val currentFile = fragment.folderPath!!
                    showInfoDialog(context,currentFile)
                }
            }
            2 -> { // For Editor (Delete)
                val fragment = target as Editor
                val context = fragment.requireContext()
                // The count is passed as text because it is only spliced into the dialog message,
                // e.g. three selected pages give "3".
                val itemCount = fragment.pageAdapter!!.selectedItems.size.toString()
                showDeleteDialog(
                    context = context,
                    totalItems = itemCount,
                    deleteAction = DeleteSelectedAction(fragment)
                )
            }

            else -> { // For Camera (Capture)
                // Every type other than 0, 1 and 2 lands here, so the target must be the camera
                // screen.
                val camera = target as Camera
                AnalyticsLogger.logEvent("Event_camera_Capture_button")
                camera.binding.camView.takePictureSnapshot()
                // The dark overlay appears right after the snapshot starts and is hidden 200 ms
                // later on the main thread, so it only blinks over the preview.
                camera.binding.darkLayout.visibility = View.VISIBLE
                Handler(Looper.getMainLooper()).postDelayed({
                    camera.binding.darkLayout.visibility = View.GONE
                }, 200L)
            }
        }
    }

    companion object{
        private fun showInfoDialog(
            context: Context,
            currentFile: File
        ) {
            currentFile.let { file ->
                // Create AlertDialog.Builder with custom view
                val builder = AlertDialog.Builder(context,R.style.Custm_Dialod_Save)
                val layoutInflater = LayoutInflater.from(context)
                val dialogView = layoutInflater.inflate(R.layout.info_layout, null)
                builder.setView(dialogView)

                val alertDialog = builder.create()

                // Set data in the dialog
                val dateCreatedText: TextView = dialogView.findViewById(R.id.datecreated)
                val dateModifiedText: TextView = dialogView.findViewById(R.id.datemodified)
                val size: TextView = dialogView.findViewById(R.id.infosize)
                val ok: TextView = dialogView.findViewById(R.id.gotIt)
                // Integer division drops the remainder, so 2560 bytes shows as "2 Kb" and anything
                // under 1024 bytes shows as "0 Kb".
                val realSize = (file.length() / 1024).toString().toInt().toString() + " Kb"
                size.text = realSize
                val lastModified = Date(file.lastModified())
                // The modified time uses Date's default text form, unlike the created time below,
                // which uses a fixed pattern.
                dateModifiedText.text = lastModified.toString()

                // The date and the 24-hour time, e.g. "16-12-2026 15:07:09".
                val sdf1 = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
                // Reading file attributes needs API 26; older devices fall back to the
                // last-modified time, so both dates match there.
                val createdDate = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    val attr = Files.readAttributes(file.toPath(), java.nio.file.attribute.BasicFileAttributes::class.java)
                    attr.creationTime().toMillis()
                } else {
                    file.lastModified()
                }
                dateCreatedText.text = sdf1.format(createdDate)

                // Handle OK button
                ok.setOnClickListener(DialogClickListener(alertDialog, 2))

                // Set background transparency
                alertDialog.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
                alertDialog.show()
            }
        }

        private fun showDeleteDialog(
            context: Context,
            totalItems: String,
            deleteAction: DeleteSelectedAction
        ) {
            // Uses the AppCompat builder with view binding, unlike the info dialog, which uses the
            // platform builder and findViewById.
            val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.Custm_Dialod_Save)
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = DeletLayoutBinding.inflate(layoutInflater)
            builder.setView(binding.root)
            val dialog = builder.create()
            binding.text.text = "Are you sure you want to delete $totalItems Images"
            // Confirm hands both the delete action and the dialog to ChoiceClickListener, while
            // cancel gets only the dialog.
            binding.deletefile.setOnClickListener(ChoiceClickListener(deleteAction, dialog, 1))
            binding.canceldel.setOnClickListener(DocEditorClickListener(dialog, 1))
            dialog.show()
        }
    }
}
