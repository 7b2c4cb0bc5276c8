package app.actions

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import app.click2.SaveUtils
import app.files.BitmapSaver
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
        val document = tc.j_2(0f, 0f, 0f, 0f)
        // Only the saveAsPdf branch creates its directory. The other branch uses
        // SaveUtils.saveFolderPath as it stands.
        filePath.element = if (saveAsPdf) {
            val file = BitmapSaver.getOutputDir()
            if (!file.exists()) {
                file.mkdirs()
            }
            "$file" + fileName.element + ".pdf"
        } else {
            SaveUtils.saveFolderPath.toString() + fileName.element + ".jpg"
        }
        // Only tc.k_2 is caught here. If it occurs, the page loop below still runs.
        try {
            zc.v2_2.y(document, FileOutputStream(filePath.element))
        } catch (e: tc.k_2) {
            e.printStackTrace()
        }
        val DM = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(DM)
        val height = DM.heightPixels
        document.c()

        for (f in images) {
            try {
                val myBitmap = BitmapFactory.decodeFile(f.path)
                val stream = ByteArrayOutputStream()
                // Every page is stretched to 930 px by the full screen height, whatever the source
                // aspect ratio. A file that is not a decodable image makes decodeFile return null,
                // and the resulting exception is not among those caught below.
                val scaledBitmap = Bitmap.createScaledBitmap(myBitmap, 930, height, false)
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                val image = tc.q_2.v(stream.toByteArray())
                val pageS = BitmapSaver.pageSize
                image.A()
                // Center the image on the page
                val startW = (pageS.e - pageS.c - image.E) / 2
                val startH = (pageS.f - pageS.d - image.F) / 2
                image.A = startW.toFloat()
                image.B = startH.toFloat()
                document.G(image)
            } catch (e: tc.k_2) {
                e.printStackTrace()
            } catch (i: IOException) {
                i.printStackTrace()
            }
            // This is outside the try, so it runs once per file even when that file's page failed.
            document.f()
        }
        document.close()
        withContext(Dispatchers.Main) {
            // The name handed over always ends in .jpg, whatever saveAsPdf chose for the path.
            fragment.saveToFile(context, filePath.element!!, fileName.element + ".jpg", saveAsPdf)
        }
    }
}
