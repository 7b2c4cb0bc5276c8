/*
 * Builds a PDF with one page per decodable image in filesInFolderArr. Each image is stretched to
 * the screen's pixel size, recompressed as JPEG at qualityCode, then scaled to fit
 * BitmapSaver.pageSize and centred. The file name comes from pdfName, or from the formatted date
 * and a random number when pdfName is empty, and the name and path go back through the Ref
 * holders. The document is opened, filled and closed in that order. After that, a SaveFileRunnable
 * is posted to the UI thread, so the context must be an Activity.
 */
package app.click

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.util.Log
import app.files.BitmapSaver
import kotlin.jvm.internal.Ref
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import com.lowagie.text.Document
import com.lowagie.text.DocumentException
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.pdf.PdfWriter

fun savePdfCoroutine(
    nameOfFielStr: Ref.ObjectRef<String?>,
    pdfName: String,
    fileNamePathString: Ref.ObjectRef<String?>,
    isShareClick: Boolean,
    context: Context,
    filesInFolderArr: Array<out File>,
    qualityCode: Int
) {

    var defaultDate: String = SimpleDateFormat("dd-MM-yyyy").format(Date())
    val random = Random()
    // nextInt(881) yields 0 to 880, so the number lies between 20 and 900.
    val randomNumFilename = random.nextInt(900 - 20 + 1) + 20
    nameOfFielStr.element = if (pdfName != "") pdfName else defaultDate + " " + randomNumFilename
    var document = Document(PageSize.A4, 0.0f, 0.0f, 0.0f, 0.0f)

    // Sharing writes under SaveUtils.saveFolderPath without creating it; otherwise BitmapSaver.getOutputDir() is
    // created if absent.
    if (isShareClick)
        fileNamePathString.element = "${SaveUtils.saveFolderPath}${nameOfFielStr.element}.pdf"
    else {
        BitmapSaver.getOutputDir().let {
            if (!it.exists()) {
                it.mkdirs()
            }
            fileNamePathString.element = "${BitmapSaver.getOutputDir()}/${nameOfFielStr.element}.pdf"
        }
    }

    // A DocumentException here is only printed; page building below still runs.
    try {
        // The writer streams into the target file, which only becomes a finished PDF after
        // document.close().
        PdfWriter.getInstance(document, FileOutputStream(fileNamePathString.element))
    } catch (e: DocumentException) {
        e.printStackTrace()
    }

    val displayMetrics = DisplayMetrics()
    (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

    val heightScreen = displayMetrics.heightPixels

    val widthScreen = displayMetrics.widthPixels

    // The document must be open before images are added.
    document.open()

    for (singleFile: File in filesInFolderArr) {
        val filePath = singleFile.path
        try {
            // A file that is not a decodable image is skipped.
            val bm = BitmapFactory.decodeFile(filePath) ?: continue
            val byteArrayOutputStream = ByteArrayOutputStream()
            Log.d(
                "WIDTH_SCREEN",
                "BitMap Width: ${bm.width}\n BitMap Height: ${bm.height}"
            )

            // The stretch ignores the aspect ratio, so every page image starts at the display's
            // pixel dimensions.
            val newBitmap = Bitmap.createScaledBitmap(bm, widthScreen, heightScreen, false)


            newBitmap.compress(Bitmap.CompressFormat.JPEG, qualityCode, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            val newImage = Image.getInstance(byteArray)
            val documentRect = BitmapSaver.pageSize
            // scaleToFit keeps the aspect ratio, so the stretched screen-shaped image shrinks
            // until both sides fit the page rectangle.
            newImage.scaleToFit(BitmapSaver.pageSize.width, BitmapSaver.pageSize.height)
            // center the image on the page
            val scaler =
                (documentRect.right - documentRect.left - newImage.scaledWidth) / 2

            // The image is centred by halving the leftover space. On a page 600 wide with an image
            // scaled to 400, x is (600 - 400) / 2 = 100, and y is worked out the same way from the
            // heights.
            newImage.setAbsolutePosition(scaler, (documentRect.top - documentRect.bottom - newImage.scaledHeight) / 2)
            document.add(newImage)
        } catch (dex: DocumentException) {
            Log.d("EXCP_DURING_CREATE", "EXCP out: ${dex.message}")
            dex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
            Log.d("EXCP_DURING_CREATE", "EXCP outer: ${ex.message}")
        }
        // Runs once per decoded file, including files whose image failed to add.
        document.newPage()
    }
    // Closing finishes the PDF and releases the file stream that the writer opened.
    document.close()

    (context as Activity).runOnUiThread(
        SaveFileRunnable(fileNamePathString, context)
    )
}
