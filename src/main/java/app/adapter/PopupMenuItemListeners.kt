/*
 * Menu-item handlers for file and folder rows of a PagesAdapter, plus the rename dialog they
 * share. Delete first opens a confirmation dialog whose action is an ad-gate object built from the
 * row's position, adapter and file. Rename opens a dialog that hands the edited name and the kept
 * extension to RenameDialogListener.
 */
package app.adapter

import android.app.Activity
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import app.click.MiscClickListener
import app.click.DialogUtils
import app.helpers.AppUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.io.File

/** A file row's menu: rename, delete (behind the ad gate) or share the file. */
class PopupMenuFileItemListener(private val position: Int, private val adapter: PagesAdapter, private val file: File) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Any item other than rename or delete shares the file as a PDF, which needs the adapter's
        // context to be an Activity.
        when (item.itemId) {
            R.id.renamebutton -> showRenameDialog(adapter, file, position)
            R.id.deletebutton -> DialogUtils.showDeleteDialog(adapter.context, ItemDeleteAdGate(position, adapter, file))
            else -> AppUtils.sharePdf(adapter.context as Activity, file)
        }
        // Returning true marks the click as handled.
        return true
    }
}

/** A folder row's menu: rename or delete (behind the ad gate) the folder. */
class PopupMenuItemListener(private val position: Int, private val adapter: PagesAdapter, private val file: File) :
    PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.renamebutton -> showRenameDialog(adapter, file, position)
            else -> DialogUtils.showDeleteDialog(adapter.context, FolderDeleteAdGate(position, adapter, file))
        }
        return true
    }
}

/** The rename dialog: the name without its extension is offered; OK renames in place. */
internal fun showRenameDialog(adapter: PagesAdapter, file: File, position: Int) {
    val view = LayoutInflater.from(adapter.context).inflate(R.layout.rename_dialog_box, null)
    val dialog = AlertDialog.Builder(adapter.context, R.style.Custm_Dialod_Save).setView(view).create()
    val input = view.findViewById<EditText>(R.id.fileName)
    // For report.pdf the extension is .pdf and the field shows report; a directory or a name with
    // no dot gets no extension, so the whole name is shown.
    val extension = if (file.isDirectory) "" else file.name.substringAfterLast('.', "").let { if (it.isEmpty()) "" else ".$it" }
    input.setText(file.name.removeSuffix(extension))
    // The parent path, old name and extension go to the OK listener; a file with no parent passes
    // an empty path.
    view.findViewById<TextView>(R.id.oky).setOnClickListener(
        RenameDialogListener(file.parent ?: "", file.name, input, extension, adapter, position, dialog)
    )
    // Cancel is handed the dialog through MiscClickListener.
    view.findViewById<TextView>(R.id.cncl).setOnClickListener(MiscClickListener(dialog, 4))
    dialog.show()
}
