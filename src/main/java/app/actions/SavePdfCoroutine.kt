/*
 * Builds a PDF with one A4 page for each decodable image, then hands the file to the fragment on
 * the main thread. The name is the typed one, or a date plus a random number when empty. Each
 * image is scaled, JPEG-compressed at the given quality, fitted to the page size and centered
 * before it is added.
 */
package app.actions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import app.click.SaveUtils
import app.files.BitmapSaver
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.pdf.PdfWriter
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SavePdfCoroutine(
    private val fileName: Ref.ObjectRef<String?>,
    private val name: String?,
    private val filePath: Ref.ObjectRef<String>,
    private val saveAsPdf: Boolean,
    private val context: Context,
    private val images: Array<File>,
    private val quality: Int,
    private val fragment: DocumentFragment
) {
    suspend operator fun invoke() {
        val sdf = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
        val currentDate = Date()
        // nextInt(881) returns 0 to 880, so rand lies in 20 to 900; a draw of 0 gives 20.
        val rand = Random().nextInt(881) + 20
        val saveDate = sdf.format(currentDate)
        // Only an empty string gets the default; a null name stays null and appears as "null" in
        // the path.
        fileName.element = if (name == "") "$saveDate $rand" else name
        val document = Document(PageSize.A4, 0f, 0f, 0f, 0f)
        // When saveAsPdf is set, the file goes to the shared save folder; otherwise the output
        // directory is created if needed.
        filePath.element = if (saveAsPdf) {
            SaveUtils.saveFolderPath.toString() + fileName.element + ".pdf"
        } else {
            val file = BitmapSaver.getOutputDir()
            if (!file.exists()) {
                file.mkdirs()
            }
            "$file/" + fileName.element + ".pdf"
        }
        try {
            // Only a DocumentException is caught here. If it occurs, the page loop below still runs.
            PdfWriter.getInstance(document, FileOutputStream(filePath.element))
        } catch (e: DocumentException) {
            e.printStackTrace()
        }
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        // open must come before any add, so the pages go through the writer attached above.
        document.open()

        for (f in images) {
            try {
                val myBitmap = BitmapFactory.decodeFile(f.path) ?: continue
                val stream = ByteArrayOutputStream()
                // Pages are stretched to 930 px by the screen height. An undecodable file yields
                // null from decodeFile and is skipped.
                val scaledBitmap = Bitmap.createScaledBitmap(myBitmap, 930, height, false)
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                val image = Image.getInstance(stream.toByteArray())
                val pageS = BitmapSaver.pageSize
                image.scaleToFit(BitmapSaver.pageSize.width, BitmapSaver.pageSize.height)
                // Center the image on the page
                val startW = (pageS.right - pageS.left - image.scaledWidth) / 2
                val startH = (pageS.top - pageS.bottom - image.scaledHeight) / 2
                image.setAbsolutePosition(startW.toFloat(), startH.toFloat())
                document.add(image)
            } catch (e: DocumentException) {
                e.printStackTrace()
            } catch (i: IOException) {
                i.printStackTrace()
            }
            // This is outside the try, so it runs once per decoded file even when that page failed.
            document.newPage()
        }
        // close completes the file before the fragment is told about it below.
        document.close()
        withContext(Dispatchers.Main) {
            fragment.saveToFile(context, filePath.element!!, fileName.element + ".pdf", saveAsPdf)
        }
    }
}
