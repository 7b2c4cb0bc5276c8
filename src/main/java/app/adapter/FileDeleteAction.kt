package app.adapter

import android.widget.Toast
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.io.File

class FileDeleteAction(
    private val adapter: FileListAdapter,
    private val file: File,
    private val position: Int
) :
    (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        if (file.isDirectory) {
            // Delete the folder's children; the entry is removed after the last one
            val children = file.list()!!
            var i = 0
            for (child in children) {
                i++
                File(file, child).delete()
                // This fires on the last child whether or not each child delete succeeded.
                if (i >= children.size) {
                    adapter.deleteFileAt(position, file)
                }
            }
            // The emptied folder goes too; an empty one has no last child, so its entry goes here.
            if (file.delete() && children.isEmpty()) adapter.deleteFileAt(position, file)
        } else {
            if (file.exists()) {
                if (file.delete()) {
                    adapter.deleteFileAt(position, file)
                }
            }
        }
        // The toast shows even when nothing was removed.
        Toast.makeText(adapter.context, R.string.folder_deleted, Toast.LENGTH_SHORT).show()
    }
}
