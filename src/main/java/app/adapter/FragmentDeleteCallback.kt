/*
 * Ignores its flag: removes the item through PagesAdapter.deleteItem, then shows the
 * folder-deleted toast using the adapter's context.
 */
package app.adapter

import android.widget.Toast
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.io.File

class FragmentDeleteCallback(
    private val position: Int,
    private val fragment: PagesAdapter,
    private val file: File
) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        PagesAdapter.deleteItem(position, fragment, file)
        Toast.makeText(fragment.context, R.string.folder_deleted, Toast.LENGTH_SHORT).show()
    }
}
