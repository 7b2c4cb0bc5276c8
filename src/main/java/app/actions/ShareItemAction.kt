/*
 * After the ad step, whether or not an ad was shown, opens the save dialog for this file.
 */
package app.actions

import app.click.SaveUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Dashboard
import java.io.File

internal class ShareItemAction(private val dashboard: Dashboard, private val file: File) : Function1<Boolean, Unit> {
    override fun invoke(adShown: Boolean) {
        SaveUtils.showSaveDialog(file.path, dashboard.requireActivity())
    }
}
