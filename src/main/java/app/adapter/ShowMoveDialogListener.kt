/*
 * Opens a move-to-folder dialog for one page. It fills the adapter's shared selectedFolders list
 * from the Folders directory and shows it in a picker that is given the Move button. It stores the
 * chosen page's file and position on the adapter before the dialog appears. Cancel only closes the
 * dialog, and Move is handled by MoveFileOrStarsListener.
 */
package app.adapter

import app.click.MiscClickListener
import android.app.AlertDialog
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.io.File

class ShowMoveDialogListener(
    private val fragment: PagesAdapter,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = fragment
        val position = position
        // The same list is reused across dialogs and handed to both collectFolders and the picker,
        // so it is emptied first.
        fragment.selectedFolders.clear()
        val builder = AlertDialog.Builder(fragment.context, R.style.Custm_Dialod_Save)
        val dialogView = View.inflate(fragment.context, R.layout.move_to_folder_layout, null)

        builder.setView(dialogView)
        val dialog = builder.create()

        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerView)
        val cancelButton = dialogView.findViewById<TextView>(R.id.cancel_btn)
        val moveButton = dialogView.findViewById<TextView>(R.id.move_btn)

        recyclerView.layoutManager = LinearLayoutManager(fragment.context)

        // This condition is true on API 28 and later; older devices read Folders from the external
        // storage root instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PagesAdapter.collectFolders(
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                        .toString() + "/Folders/"
                ), fragment.selectedFolders
            )
        } else {
            PagesAdapter.collectFolders(
                File(Environment.getExternalStorageDirectory().toString() + "/Folders/"),
                fragment.selectedFolders
            )
        }

        recyclerView.setAdapter(
            PagesAdapter.FolderPickerAdapter(
                fragment.context,
                fragment.selectedFolders,
                moveButton
            )
        )

        // The entry must be a File. Path and position are kept on the adapter as shared state for
        // this move, set before the dialog shows.
        fragment.currentFile = File((fragment.pagesList[position] as File).path)
        fragment.selectedPosition = position

        cancelButton.setOnClickListener(MiscClickListener(dialog, 4))
        Log.d("PATH_FOR_MOVE_FILE", "Dialog called")


        // Move gets the adapter, code 0 and the dialog.
        moveButton.setOnClickListener(
            MoveFileOrStarsListener(

                fragment, 0, dialog)
        )

        dialog.show()
    }

}
