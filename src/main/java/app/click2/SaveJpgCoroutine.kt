package app.click2

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.util.Log
import a2.m_2
import kotlin.jvm.internal.Ref
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import tc.j_2
import tc.k_2
import tc.q_2
import zc.v2_2

fun saveJpgCoroutine(
    nameOfFielStr: Ref.ObjectRef<String?>,
    pdfName: String,
    fileNamePathString: Ref.ObjectRef<String?>,
    context: Context,
    filesInFolderArr: Array<out File>,
    qualityCode: Int

) {

    var defaultDate: String = SimpleDateFormat("dd-MM-yyyy").format(Date())
    val random = Random()
    // Random suffix in 20..900 inclusive: nextInt(881) gives 0..880, plus 20.
    val randomNumFilename = random.nextInt(900 - 20 + 1) + 20
    // An empty pdfName falls back to the formatted date, a space, and the random suffix.
    nameOfFielStr.element = if (pdfName != "") pdfName else defaultDate + " " + randomNumFilename
    var document = j_2(0.0f, 0.0f, 0.0f, 0.0f)

    val savedFolder = m_2.g()
    if (!savedFolder.exists()) {
        savedFolder.mkdirs()
    }

    // Folder string and name are joined directly, with no separator added here.
    fileNamePathString.element =
        "${m_2.g()}${nameOfFielStr.element}.pdf"

    // A k_2 here is only printed; page building below still runs.
    try {
        v2_2.y(document, FileOutputStream(fileNamePathString.element))
    } catch (e: k_2) {
        e.printStackTrace()
    }

    // The context must be an Activity or this cast throws.
    val displayMetrics = DisplayMetrics()
    (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

    val heightScreen = displayMetrics.heightPixels

    val widthScreen = displayMetrics.widthPixels

    document.c()

    for (singleFile: File in filesInFolderArr) {
        val filePath = singleFile.path
        try {
            val bm = BitmapFactory.decodeFile(filePath)
            val byteArrayOutputStream = ByteArrayOutputStream()
            Log.d(
                "WIDTH_SCREEN",
                "BitMap Width: ${bm.width}\n BitMap Height: ${bm.height}"
            )

            // Stretched to exact screen pixels, ignoring source aspect ratio; filter false skips
            // smoothing.
            val newBitmap = Bitmap.createScaledBitmap(bm, widthScreen, heightScreen, false)


            // qualityCode goes straight to JPEG compress, which expects 0..100.
            newBitmap.compress(Bitmap.CompressFormat.JPEG, qualityCode, byteArrayOutputStream)
            val byteArray = byteArrayOutputStream.toByteArray()
            val newImage = q_2.v(byteArray)
            val documentRect = m_2.L
            newImage.A()
            // center the image on the page
            val scaler =
                (documentRect.e - documentRect.c - newImage.E) / 2

            // Half the leftover width, e.g. (600 - 0 - 500) / 2 = 50.
            newImage.A = scaler
            newImage.B =
                (documentRect.f - documentRect.d - newImage.F) / 2
            document.G(newImage)
        } catch (dex: k_2) {
            Log.d("EXCP_DURING_CREATE", "EXCP out: ${dex.message}")
            dex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
            Log.d("EXCP_DURING_CREATE", "EXCP outer: ${ex.message}")
        }
        // Runs once per file, including files whose image failed to add.
        document.f()
    }
    document.close()

    (context as Activity).runOnUiThread(
        SaveJpgRunnable(fileNamePathString, 2, context)
    )
}
