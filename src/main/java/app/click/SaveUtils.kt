package app.click

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.actions.PdfJpgToggleListener
import app.actions.QualityClickListener
import app.gallery.OptionClickListener
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.io.File

/**
 * Holds the user's current save settings (quality, file type, compression
 * level) and the base save-folder path used throughout the app.
 * Also provides helpers for sharing a saved file and showing the save dialog.
 */
class SaveUtils {

    /**
     * These settings are process-wide mutable state. Every save dialog and save action reads and
     * writes the same values.
     */
    companion object {
        // Base folder path for saved documents.
        val saveFolderPath: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The path is computed once, when the class loads. On Q and later it sits under
                // the public Documents directory; earlier versions use the storage root. Both
                // forms end in "/" so that a file name can be appended directly.
                android.os.Environment.getExternalStoragePublicDirectory(
                    android.os.Environment.DIRECTORY_DOCUMENTS
                ).toString() + "/DocNameNow/"
            } else {
                android.os.Environment.getExternalStorageDirectory().toString() + "/DocNameNow/"
            }


        // Store the save quality as a string.
        @JvmField
        var quality = ""

        // Store the file type as a string.
        @JvmField
        var fileType = ""

        // Store the compression quality as an integer.
        @JvmField
        var compressionQuality: Int = 0

        /**
         * The authority must match a FileProvider declared for packageName + ".provider", or
         * getUriForFile throws IllegalArgumentException. The MIME type is always application/pdf.
         * context must be an Activity, or the cast throws ClassCastException.
         */
        fun shareFile(filePath: String, context: Context) {
            val outputFile = File(filePath)
            val fileUri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                outputFile
            )

            val sharingIntent = Intent()
            sharingIntent.setAction(Intent.ACTION_SEND)
            sharingIntent.setType("application/pdf")
            sharingIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            (context as Activity).startActivity(sharingIntent)
        }

        fun showSaveDialog(folderPath: String, context: FragmentActivity) {
            val builder = AlertDialog.Builder(context, R.style.Custm_Dialod_Save)
            val inflater = context.layoutInflater
            val dialogLayout = inflater.inflate(R.layout.save_dialog, null)

            builder.setView(dialogLayout)
            val dialog = builder.create()

            // Each time the dialog opens, the format is reset to PDF and compression to 60.
            // quality is not reset, so it keeps its last value.
            compressionQuality = 60
            fileType = "PDF"

            val fileNameInput = dialogLayout.findViewById<EditText>(R.id.filename_edit)
            val saveButton = dialogLayout.findViewById<TextView>(R.id.save_button)
            val shareFileButton = dialogLayout.findViewById<TextView>(R.id.sharefile)
            val lowQualityButton = dialogLayout.findViewById<ImageView>(R.id.low_qua)
            val mediumQualityButton = dialogLayout.findViewById<ImageView>(R.id.medium_qua)
            val highQualityPremiumButton = dialogLayout.findViewById<ImageView>(R.id.diamond)
            val ocrQualityButton = dialogLayout.findViewById<ImageView>(R.id.high_qua)
            val saveAsPdfButton = dialogLayout.findViewById<ImageView>(R.id.save_as_pdf)
            val saveAsJpgButton = dialogLayout.findViewById<ImageView>(R.id.save_as_jpg)

            // These labels override whatever text the layout defines.
            shareFileButton.setText("Share As")
            saveButton.setText("Share")

            // Check if the user is a premium user and hide the premium option if so.
            val isPremiumUser = AppPrefs.premiumPdf

            // For premium users the diamond option is hidden. The remaining quality buttons still
            // receive their listeners.
            if (isPremiumUser) {
                highQualityPremiumButton.visibility = View.GONE
            }

            // Set a click listener for the "Save as PDF" button.
            saveAsPdfButton.setOnClickListener(
                PdfFormatClickListener(
                    saveAsPdfButton,
                    saveAsJpgButton
                )
            )

            // Set a click listener for the "Save as JPG" button.
            saveAsJpgButton.setOnClickListener(
                PdfJpgToggleListener(
                    saveAsPdfButton,
                    saveAsJpgButton,
                    1
                )
            )

            // Set a click listener for the low-quality save option.
            lowQualityButton.setOnClickListener(
                LowQualityClickListener(mediumQualityButton, lowQualityButton, ocrQualityButton)
            )

            // Set a click listener for the medium-quality save option.
            mediumQualityButton.setOnClickListener(
                QualityClickListener(
                    mediumQualityButton,
                    lowQualityButton,
                    ocrQualityButton,
                    1
                )
            )

            // Set a click listener for the high-quality save option.
            ocrQualityButton.setOnClickListener(
                OptionClickListener(
                    mediumQualityButton,
                    lowQualityButton,
                    ocrQualityButton,
                    context
                )
            )


            // Set a click listener for the "Save" button.
            saveButton.setOnClickListener(
                ScanWithAdClickListener(
                    context,
                    fileNameInput,
                    dialog,
                    folderPath
                )
            )

            // Show the save dialog.
            dialog.show()
        }
    }
}
