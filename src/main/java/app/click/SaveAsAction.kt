/*
 * Reads the format and quality chosen in the save dialog from the SaveUtils fields, logs an
 * analytics event for that choice, then lists the folder's files and starts either the JPG or the
 * PDF save coroutine on the IO dispatcher. The file name and compression level are read on the
 * calling thread before the coroutine starts. The dialog is dismissed at once without waiting for
 * the save to finish.
 */
package app.click

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Save action for the save dialog.
 * Determines the save format and quality from SaveUtils and launches the
 * matching save coroutine for the files in the given folder.
 */
class SaveAsAction(
    private val activity: Activity,
    private val fileNameEditText: EditText,
    private val dialog: AlertDialog,
    private val folderPath: String,
    private val presentFile: Boolean
) : (Boolean) -> Unit {
    /**
     * The Boolean argument is ignored; each call performs the save.
     */
    override fun invoke(isPressed: Boolean) {
        // Any value other than "JPG", including the empty default, takes the PDF branch.
        if (SaveUtils.fileType == "JPG") {
            // A quality outside "low", "medium" and "high", such as the empty default, logs no
            // quality event.
            when (SaveUtils.quality) {
                "medium" -> {
                    AnalyticsLogger.logEvent("SaveAs_JPG_Medium")
                }
                "low" -> {
                    AnalyticsLogger.logEvent("SaveAs_JPG_Low")
                }
                "high" -> {
                    AnalyticsLogger.logEvent("SaveAs_JPG_High")
                }
            }
            val fileName = fileNameEditText.text.toString()
            val quality = SaveUtils.compressionQuality
            // listFiles returns null when folderPath is not a readable directory; the assertion
            // then throws here, before the save is launched or the dialog is dismissed.
            val possibleImageFile = File(folderPath).listFiles()!!
            AnalyticsLogger.logEvent("SaveAs_PDF")
            // This scope is not tied to the activity's lifecycle, so the save keeps running after
            // the dialog closes.
            CoroutineScope(Dispatchers.IO).launch {
                saveJpgCoroutine(
                    Ref.ObjectRef(),
                    fileName,
                    Ref.ObjectRef(),
                    activity,
                    possibleImageFile,
                    quality
                )
            }
        } else {
            when (SaveUtils.quality) {
                "medium" -> {
                    AnalyticsLogger.logEvent("SaveAs_PDF_Medium")
                }
                "low" -> {
                    AnalyticsLogger.logEvent("SaveAs_PDF_Low")
                }
                "high" -> {
                    AnalyticsLogger.logEvent("SaveAs_PDF_High")
                }
            }
            val fileName = fileNameEditText.text.toString()
            val quality = SaveUtils.compressionQuality
            val possibleImageFile = File(folderPath).listFiles()!!
            AnalyticsLogger.logEvent("SaveAs_PDF")
            CoroutineScope(Dispatchers.IO).launch {
                // Only the PDF path receives presentFile.
                savePdfCoroutine(
                    Ref.ObjectRef(),
                    fileName,
                    Ref.ObjectRef(),
                    presentFile,
                    activity,
                    possibleImageFile,
                    quality
                )
            }
        }
        dialog.dismiss()
    }
}
