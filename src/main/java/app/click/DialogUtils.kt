/*
 * Each helper inflates a layout into a themed dialog, builds the dialog before looking up its
 * buttons so the click listeners can be handed that dialog, then shows it. The discard and delete
 * prompts pass the caller's Boolean callback to the confirming button's listener, while the cancel
 * button's listener gets only the dialog. The loading dialog is kept in the shared progressDialog
 * field rather than returned, so other code, such as CropperUtils.setCropView, can dismiss it once
 * loading ends.
 */
package app.click

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.actions.BillingClickListener
import app.actions.MultiClickListener
import app.adapter.OpenOrConfirmListener
import app.gallery.ActionClickListener

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R


/**
 * Static factory helpers for the dialogs used across the app: discard-changes
 * confirmation, file-deletion confirmation, the shared loading dialog, and the
 * "all files access" permission prompt.
 */
class DialogUtils {
    companion object {
        /**
         * Null until the first showLoadingDialog call, and replaced on each later call that finds
         * it not showing. A dismissed instance stays here, and its isShowing is false, so the next
         * call creates a fresh dialog.
         */
        var progressDialog: androidx.appcompat.app.AlertDialog? = null

        fun showDiscardDialog(activity: FragmentActivity, listener: (Boolean) -> Unit) {
            val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(activity, R.style.Custm_Dialod_Save)
            val layoutInflater = activity.layoutInflater
            // Inflating with a null parent means layout parameters on the layout's root element
            // are not applied; the dialog sizes the view itself.
            val dialogView = layoutInflater.inflate(R.layout.discord_changings_dialoge, null)
            dialogBuilder.setView(dialogView)
            val dialog = dialogBuilder.create()
            val cancelButton = dialogView.findViewById<TextView>(R.id.cancel_btn)
            val discardButton = dialogView.findViewById<TextView>(R.id.discard_btn)
            cancelButton.setOnClickListener(MultiClickListener(dialog, 2))
            // Only the discard button receives the caller's listener; cancelling does not invoke
            // it.
            discardButton.setOnClickListener(OpenOrConfirmListener(listener, 1, dialog))
            dialog.show()
        }

        fun showDeleteDialog(context: Context, listener: (Boolean) -> Unit) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.Custm_Dialod_Save)
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.delet_layout, null)
            builder.setView(view)
            val dialog = builder.create()

            val cancel = view.findViewById<TextView>(R.id.canceldel)
            val delet = view.findViewById<TextView>(R.id.deletefile)

            cancel.setOnClickListener(BillingClickListener(dialog, 3))

            // The delete button gets the caller's callback together with the dialog, so the
            // deletion itself runs inside that callback.
            delet.setOnClickListener(
                ActionClickListener(
                    listener,
                    1,
                    dialog
                )
            )

            dialog.show()
        }


        fun showLoadingDialog(activity: Activity, message: String) {
            // If a dialog is already open, do nothing.
            if (progressDialog?.isShowing == true) return

            val builder = androidx.appcompat.app.AlertDialog.Builder(activity)
            val inflater = activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val rootView = inflater.inflate(R.layout.layout_loading, null, false)

            val titleText = rootView.findViewById<TextView>(R.id.title)
            // findViewById returns null when layout_loading has no view with this id, and this
            // throws with the resource name instead of failing later on the text assignment.
            if (titleText == null) {
                val missingId = rootView.resources.getResourceName(R.id.title)
                throw NullPointerException("Missing required view with ID: $missingId")
            }

            // The cast requires the root of layout_loading to be a FrameLayout and throws
            // ClassCastException otherwise.
            builder.setView(rootView as FrameLayout)
            progressDialog = builder.create()
            titleText.text = message
            // After create the dialog has a window, so these non-null assertions hold here.
            // Wrap-content sizing, centring and a transparent decor background leave only the
            // inflated card visible.
            progressDialog!!.window!!.setLayout(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            progressDialog!!.window!!.setGravity(Gravity.CENTER)
            progressDialog!!.window!!.decorView.setBackgroundColor(Color.TRANSPARENT)
            progressDialog!!.show()
        }


        fun showAllFilesPermissionDialog(context: Context, launcher:
                                         ActivityResultLauncher<Intent>) {
            // Uses the framework AlertDialog builder, unlike the appcompat builder in the other
            // helpers, though with the same style.
            val builder = AlertDialog.Builder(
                context, R.style.Custm_Dialod_Save
            )
            val inflater = context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE
            ) as LayoutInflater
            val dialogView = inflater.inflate(
                R.layout.access_all_files_permission_dialog,
                null
            )

            builder.setView(dialogView)
            val dialog = builder.create()
            val cancelButton = dialogView.findViewById<TextView>(
                R.id.cancel
            )
            val allowButton = dialogView.findViewById<TextView>(
                R.id.allow
            )
            cancelButton.setOnClickListener(MiscClickListener(dialog, 4))
            // The allow button receives the caller's launcher, so any result from the settings
            // screen returns through that launcher's registered callback.
            allowButton.setOnClickListener(ManageStorageClickListener(launcher, dialog))
            dialog.show()
        }
    }
}
