/*
 * Handles the confirm step of a save-as dialog. It logs the chosen quality, reads the typed name
 * and the folder's files, and starts a save on the IO dispatcher. The JPG file type goes through
 * SaveJpgCoroutine and any other type through SavePdfCoroutine. Each gets fresh empty refs for the
 * name and path, and the Boolean argument is not used.
 */
package app.actions

import android.app.Activity
import android.widget.EditText
import app.click.AnalyticsLogger
import app.click.SaveUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SaveAsDialogAction(
    private val activity: Activity,
    private val text: EditText,
    private val dialog: androidx.appcompat.app.AlertDialog,
    private val fragment: DocumentFragment,
    private val folderPath: String,
    private val saveAsPdf: Boolean
) : Function1<Boolean, Unit> {
    override fun invoke(adShown: Boolean) {

        // A quality other than low, medium or high logs nothing here.
        when (SaveUtils.quality) {
            "low" -> AnalyticsLogger.logEvent("SaveAs_${SaveUtils.fileType}_Low")
            "medium" -> AnalyticsLogger.logEvent("SaveAs_${SaveUtils.fileType}_Medium")
            "high" -> AnalyticsLogger.logEvent("SaveAs_${SaveUtils.fileType}_High")
        }
        if (SaveUtils.fileType == "JPG") {
            val name = text.text.toString()
            val quality = SaveUtils.compressionQuality
            // listFiles returns null for a missing or unreadable folder, and the !! then throws
            // before any save starts.
            val images = File(folderPath).listFiles()!!
            AnalyticsLogger.logEvent("SaveAs_PDF")
            (CoroutineScope(Dispatchers.IO).launch {
                SaveJpgCoroutine(
                    Ref.ObjectRef(),
                    name,
                    Ref.ObjectRef(),
                    saveAsPdf,
                    activity,
                    images,
                    quality,
                    fragment
                )()
            })
        } else {
            val name = text.text.toString()
            val quality = SaveUtils.compressionQuality
            val images = File(folderPath).listFiles()!!
            (CoroutineScope(Dispatchers.IO).launch {
                SavePdfCoroutine(
                    Ref.ObjectRef(),
                    name,
                    Ref.ObjectRef(),
                    saveAsPdf,
                    activity,
                    images,
                    quality,
                    fragment
                )()
            })
        }
        // The dialog closes right away, while the launched save goes on running in the background.
        dialog.dismiss()
    }
}
