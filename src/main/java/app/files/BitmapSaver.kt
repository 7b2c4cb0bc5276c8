package app.files

import android.graphics.Bitmap
import android.os.Environment
import com.lowagie.text.PageSize
import com.lowagie.text.Rectangle
import files.FileUtils
import java.io.File
import java.io.FileOutputStream

/** Where pages and signatures are written, and the page size of saved PDFs. */
object BitmapSaver {
    /** A4, the page every saved PDF page is centred on. */
    @JvmField
    val pageSize: Rectangle = PageSize.A4

    /** The app's own folder for the PDFs (and JPGs) it saves and shares: Documents/PDF SCAN. */
    @JvmStatic
    fun getOutputDir(): File = FileUtils.getAppFolder("/PDF SCAN", "")

    /** Saves a drawn signature as a PNG in the signatures folder the signature dialog lists. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap): File {
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.pdf_signs_Doc_Scanner/")
        if (!dir.exists()) dir.mkdirs()
        val file = File(dir, "sign_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
