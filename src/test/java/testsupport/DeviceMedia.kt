/*
 * Serves MediaStore queries from files on the test storage. install registers the provider under
 * MediaStore's authority, so app code that queries MediaStore reaches query. query picks files by
 * the URI or by the selection arguments and turns each file into one cursor row. Every write call
 * is ignored.
 */
package testsupport

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media store over the test storage: pictures are the stored document's pages, files
 * of mime type application/pdf are the PDFs under Documents. Columns follow the projection.
 */
class DeviceMedia : ContentProvider() {
    /**
     * Returning true reports that the provider was created.
     */
    override fun onCreate() = true

    /**
     * The selection text and sort order are ignored. Only the URI and the argument values choose
     * the files.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
        val documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        val files = when {
            // Sorting by path puts p1.jpg before p2.jpg. The !! throws if the document folder that
            // storageWithOneDocument creates is missing.
            uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI -> File(documents, "DocNameNow/My Doc 1").listFiles()!!.sorted()
            // This matches when any argument equals the PDF mime type. walk goes through every
            // subfolder of Documents.
            args?.contains("application/pdf") == true -> documents.walk().filter { it.name.endsWith(".pdf") }.sorted().toList()
            else -> emptyList()
        }
        return MatrixCursor(projection).apply {
            // A "title" column gets the file name without its extension; any other column gets the
            // full path. For example, with projection [_data, title], p1.jpg gives the row
            // [".../p1.jpg", "p1"].
            files.forEach { file -> addRow(projection!!.map { if (it == "title") file.nameWithoutExtension else file.path }) }
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        fun install() {
            // After this, content resolver calls for MediaStore URIs go to this class.
            Robolectric.setupContentProvider(DeviceMedia::class.java, MediaStore.AUTHORITY)
        }
    }
}
