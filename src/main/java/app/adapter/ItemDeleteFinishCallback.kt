/*
 * The ad flag is not used: the item at the position is removed through PagesAdapter.deleteItem,
 * then the folder-deleted toast is shown.
 */
package app.adapter

import android.widget.Toast
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.io.File

class ItemDeleteFinishCallback(
    private val position: Int,
    private val fragment: PagesAdapter,
    private val file: File
) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        PagesAdapter.deleteItem(position, fragment, file)
        Toast.makeText(fragment.context, R.string.folder_deleted, Toast.LENGTH_SHORT).show()
    }
}
