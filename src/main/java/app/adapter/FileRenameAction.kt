/*
 * When the dialog is confirmed, renames the file inside the PDF SCAN folder under public
 * Documents. The file is found there by its name, and the old extension is kept. On success, the
 * list entry is replaced with the new File and that row is rebound. Otherwise a failure toast is
 * shown.
 */
package app.adapter

import android.os.Environment
import android.widget.Toast
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.io.File

class FileRenameAction(
    private val nameParts: Array<String>,
    private val file: File,
    private val adapter: FileListAdapter,
    private val position: Int
) : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, newFileName: String) {
        if (ok) {
            // The extension is the last dot-separated part: ["scan","v2","pdf"] gives ".pdf" and
            // ["notes"] gives "".
            val str32: String?
            str32 = if (nameParts.size > 1) {
                "." + nameParts[nameParts.size - 1]
            } else {
                ""
            }
            val dirPath_2 =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    .toString() +
                        "/PDF SCAN"
            val f21 = File("$dirPath_2/", file.name)
            val dir2 = "$dirPath_2/"
            val output03 = f21
            // trim drops leading and trailing characters at or below a space, including control
            // characters.
            val trxtNewName = File(dir2, newFileName.trim { it <= ' ' } + str32)
            // A name another file already has is refused, as is a rename the file system refuses.
            if (output03.exists() && (trxtNewName == output03 || !trxtNewName.exists()) && output03.renameTo(trxtNewName)) {
                Toast.makeText(adapter.context, R.string.rename, Toast.LENGTH_SHORT).show()
                adapter.allFiles[position] = trxtNewName
                adapter.notifyItemChanged(position)
            } else Toast.makeText(adapter.context, "Some thing went wrong", Toast.LENGTH_SHORT)
                .show()
        }
    }
}
