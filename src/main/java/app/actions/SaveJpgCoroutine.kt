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
import java.util.Random
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds one page per file in images on the calling dispatcher, then reports back on the main
 * thread. fileName and filePath are filled in during the run.
 */
internal class SaveJpgCoroutine(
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
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val currentDate = Date()
        // nextInt(881) gives 0 to 880, so the suffix runs from 20 to 900 inclusive.
        val rand = Random().nextInt(881) + 20
        val saveDate = sdf.format(currentDate)
        // Only an exactly empty name gets the default, such as "dd-MM-yyyy 415". A whitespace-only
        // name is kept as typed.
        fileName.element = if (name == "") "$saveDate $rand" else name
        val document = Document(PageSize.A4, 0f, 0f, 0f, 0f)
        // Only the saveAsPdf branch creates its directory. The other branch uses
        // SaveUtils.saveFolderPath as it stands.
        filePath.element = if (saveAsPdf) {
            val file = BitmapSaver.getOutputDir()
            if (!file.exists()) {
                file.mkdirs()
            }
            "$file/" + fileName.element + ".pdf"
        } else {
            SaveUtils.saveFolderPath.toString() + fileName.element + ".jpg"
        }
        // Only a DocumentException is caught here. If it occurs, the page loop below still runs.
        try {
            // JPG pages are written one by one below; only a PDF goes through the writer.
            if (saveAsPdf) PdfWriter.getInstance(document, FileOutputStream(filePath.element))
        } catch (e: DocumentException) {
            e.printStackTrace()
        }
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        if (saveAsPdf) document.open()

        // Counts the pages written, so the numbering skips files that are not images.
        var written = 0
        for (f in images) {
            try {
                val myBitmap = BitmapFactory.decodeFile(f.path) ?: continue
                val stream = ByteArrayOutputStream()
                // Every page is stretched to 930 px by the full screen height, whatever the source
                // aspect ratio. A file that is not a decodable image is skipped above.
                val scaledBitmap = Bitmap.createScaledBitmap(myBitmap, 930, height, false)
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                if (!saveAsPdf) {
                    // Page 1 is <name>.jpg, later pages <name> (2).jpg and so on.
                    val page = written++
                    val jpg = if (page == 0) filePath.element else filePath.element.removeSuffix(".jpg") + " (${page + 1}).jpg"
                    File(jpg).writeBytes(stream.toByteArray())
                    continue
                }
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
            // This is outside the try, so it runs once per decoded file even when its page failed.
            document.newPage()
        }
        if (saveAsPdf) document.close()
        withContext(Dispatchers.Main) {
            // The name handed over always ends in .jpg, whatever saveAsPdf chose for the path.
            fragment.saveToFile(context, filePath.element!!, fileName.element + ".jpg", saveAsPdf)
        }
    }
}
