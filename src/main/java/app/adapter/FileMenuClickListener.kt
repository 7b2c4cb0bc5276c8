/*
 * Click listeners for a row of the Home file list. The row's menu button opens a popup whose item
 * clicks go to FileItemMenuListener with that row's file and position. A tap on the row passes the
 * file to the adapter's onFileSelected.
 */
package app.adapter

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.io.File

/** A Home row's menu button: rename, delete or share that file. */
class FileMenuClickListener(
    private val adapter: FileListAdapter,
    private val holder: RecyclerView.ViewHolder,
    private val file: File,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Anchored to the row's menu button; the cast throws if the holder is not a
        // FileViewHolder.
        val popupMenu = PopupMenu(adapter.context, (holder as FileListAdapter.FileViewHolder).menuButton)
        popupMenu.menuInflater.inflate(R.menu.popup_menu_option, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(FileItemMenuListener(adapter, file, position))
        popupMenu.show()
    }
}

/** A Home row's tap: opens that file. */
class FileItemClickListener(private val adapter: FileListAdapter, private val file: File) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onFileSelected(file)
    }
}
