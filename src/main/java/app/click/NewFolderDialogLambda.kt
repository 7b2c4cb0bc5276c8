/*
 * Callback that records an analytics event and shows a dialog built from the newfolder layout. The
 * create button gets a CreateFolderClickListener holding the name field, the activity and the
 * dialog. The cancel button gets a PremiumClickListener with the dialog and kind 2.
 */
package app.click

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.TextView
import app.actions.PremiumClickListener
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity

/**
 * Shows the dialog for creating a new folder.
 */
class NewFolderDialogLambda(
    private val activity: MainActivity
) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        AnalyticsLogger.logEvent("MainActivity_New_Folder_Button")
        val builder = AlertDialog.Builder(activity, R.style.Custm_Dialod_Save)
        val view = LayoutInflater.from(activity).inflate(R.layout.newfolder, null)
        builder.setView(view)
        val folderName = view.findViewById<EditText>(R.id.folder_name)
        // The dialog is created before the button listeners are attached, because both listeners
        // are given it.
        val dialog = builder.create()
        view.findViewById<TextView>(R.id.create_btn)
            .setOnClickListener(CreateFolderClickListener(folderName, activity, dialog))
        view.findViewById<TextView>(R.id.cancel_btn)
            .setOnClickListener(PremiumClickListener(dialog, 2))
        dialog.show()
    }
}
