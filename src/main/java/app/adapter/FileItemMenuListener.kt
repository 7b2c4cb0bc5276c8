/*
 * Handles one choice from a file row's popup menu. Delete opens a confirm dialog whose answer goes
 * to FileDeleteAdGate. Rename opens an edit dialog whose OK button hands the typed name to
 * FileRenameAction. Every other item shares the file as a PDF. The context must be an Activity for
 * that last case.
 */
package app.adapter

import app.click.MiscClickListener
import android.app.Activity
import android.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import app.click.ConfirmRenameClickListener
import app.click.DialogUtils
import app.helpers.AppUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.io.File

class FileItemMenuListener(
    private val adapter: FileListAdapter,
    private val currentItem: File,
    private val position: Int
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val currentItem = currentItem
        val context = adapter.context

        // Each branch leaves the real work to listeners or callbacks; this method only builds and
        // shows the UI.
        when (item.itemId) {
            R.id.deletebutton -> {
                val deleteDialog = DialogUtils.showDeleteDialog(
                    context,
                    FileDeleteAdGate(adapter, currentItem, position)
                )

            }

            R.id.renamebutton -> {
                val nameVal = currentItem.name
                val nameParts = nameVal.split(".").toTypedArray()
                Log.d("disjidns", "onBindViewHolder: ")
                // Only the text before the first dot is offered for editing. For "scan.v2.pdf"
                // that is "scan", and FileRenameAction adds back only ".pdf".
                val oldName = nameParts[0]
                // The full split is passed on, so the rename step can take its extension from the
                // last part.
                val callback: (Boolean, String) -> Unit = FileRenameAction(nameParts, currentItem, adapter, position)

                val newdialog = AlertDialog.Builder(context, R.style.Custm_Dialod_Save)
                val inflater = LayoutInflater.from(context)
                val dialogView = inflater.inflate(R.layout.rename_dialog_box, null)
                newdialog.setView(dialogView)
                val dialog = newdialog.create()

                val rename: EditText = dialogView.findViewById<EditText>(R.id.fileName)
                val ok: TextView = dialogView.findViewById<TextView>(R.id.oky)
                val no: TextView = dialogView.findViewById<TextView>(R.id.cncl)
                rename.setText(oldName)
                // The OK listener gets the callback, the field and the dialog. Cancel only closes
                // the dialog through MiscClickListener with code 4.
                ok.setOnClickListener(ConfirmRenameClickListener(callback, rename, dialog))
                no.setOnClickListener(MiscClickListener(dialog, 4))
                dialog.show()
            }
            else -> {
                AppUtils.sharePdf(context as Activity, currentItem)
            }
        }
        // Returning true marks every item, handled or shared, as consumed.
        return true
    }
}
