package files

import android.os.Build
import android.os.Environment
import java.io.File

/**
 * Names the app's folders: from Q on they sit in the public Documents directory ("DocNameNow"
 * for scanned documents, "Folders" for the user's folders), before Q at the storage root, as
 * SaveUtils.saveFolderPath does.
 */
object FileUtils {
    @JvmStatic
    fun getAppFolder(sub: String, name: String): File {
        val root = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString()
        } else {
            Environment.getExternalStorageDirectory().toString()
        }
        return File(root + sub, name)
    }
}
