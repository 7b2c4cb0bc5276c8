/*
 * Hides the "no files" view when the callback receives false, and leaves it unchanged when it
 * receives true.
 */
package app.actions

import android.view.View
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.FolderViewFragment

class HideEmptyViewCallback(private val fragment: FolderViewFragment) : ((Boolean) -> Unit) {
    override fun invoke(it: Boolean) {
        if (!it) fragment.binding.nofiles.visibility = View.GONE
    }
}
