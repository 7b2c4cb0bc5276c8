/*
 * Builds the lists a storage screen shows, mixing marker strings with File objects in one list. A
 * companion function gathers files from two app folders, and the view model publishes lists
 * through LiveData. addSectionHeaders builds its list synchronously and uses setValue, so it has
 * to be called on the main thread. fetchPdfs queries MediaStore on an IO coroutine, posts the PDF
 * files it finds to pdfFiles, then posts them together with the folder entries to allFiles.
 * Observers tell a marker from an item by its type.
 */
package app.storage

import android.content.Context
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import files.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class StorageViewModel : ViewModel() {
    companion object {
        /**
         * Creates both folders if they are missing. Returns a marker string and at most three
         * Folders entries, then another marker and every DocNameNow entry. A section whose
         * listFiles is empty or null adds neither its marker nor any files.
         */
        @JvmStatic
        fun loadFolderEntries(): ArrayList<Any> {
            val folderDir = FileUtils.getAppFolder("/Folders", "")
            val docNameDir = FileUtils.getAppFolder("/DocNameNow", "")
            if (!folderDir.exists()) {
                folderDir.mkdirs()
            }
            if (!docNameDir.exists()) {
                docNameDir.mkdirs()
            }
            val folderFiles = folderDir.listFiles()
            val docNameFiles = docNameDir.listFiles()
            val entries = ArrayList<Any>()
            if (!folderFiles.isNullOrEmpty()) {
                entries.add("2132017422")
                // File's natural order compares pathnames, so the three entries kept below are the
                // first three names in that order.
                folderFiles.sort()
                if (folderFiles.size > 3) {
                    for (i in 0 until 3) {
                        entries.add(folderFiles[i])
                    }
                } else {
                    entries.addAll(folderFiles)
                }
            }
            if (!docNameFiles.isNullOrEmpty()) {
                entries.add("2132017630")
                docNameFiles.sort()
                entries.addAll(docNameFiles)
            }
            return entries
        }
    }

    val statusMessage: MutableLiveData<Any> = MutableLiveData()
    val folderItems: MutableLiveData<List<Any>> = MutableLiveData()
    val sortedItems: MutableLiveData<List<Any>> = MutableLiveData()
    val foldersDir: MutableLiveData<File> = MutableLiveData()
    val recentDir: MutableLiveData<File> = MutableLiveData()
    val pdfFiles: MutableLiveData<ArrayList<Any>> = MutableLiveData()
    val allFiles: MutableLiveData<List<Any>> = MutableLiveData()
    val selectedFile: MutableLiveData<File> = MutableLiveData()

    fun addSectionHeaders() {
        val entries = loadFolderEntries()
        if (entries.isEmpty()) {
            entries.add(0, "2132017183")
        } else {
            // Inserts a header entry every 15 positions
            var headerIndex = 0
            // The range is fixed at the starting size while inserts shift the entries. With 20
            // entries, headers land at indexes 0 and 15, giving 22 items; with 15 or fewer, only
            // index 0 gets one.
            for (i in 0 until entries.size) {
                if (i == headerIndex) {
                    entries.add(headerIndex, "2132017183")
                    headerIndex += 15
                }
            }
        }
        sortedItems.setValue(entries)
    }

    fun fetchPdfs(context: Context) {
        val newArray = ArrayList<Any>()
        CoroutineScope(Dispatchers.IO).launch {
            val mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension("pdf")
            val cursor = context.contentResolver.query(
                MediaStore.Files.getContentUri("external"),
                arrayOf("_data", "title"),
                "mime_type=?",
                arrayOf(mimeType),
                null
            )
            // Each row's _data path becomes a File, appended in the provider's default order
            // because sortOrder is null.
            while (cursor!!.moveToNext()) {
                val columnIndex = cursor.getColumnIndex("_data")
                val columnIndex2 = cursor.getColumnIndex("title")
                val str = cursor.getString(columnIndex)
                val title = cursor.getString(columnIndex2)
                newArray.add(File(str))
                Log.d("jijeidieded", "onCreateView: $newArray")
            }
            cursor.close()
            // Posted, since this runs off the main thread.
            pdfFiles.postValue(newArray)
            // allFiles receives this whole combined list, with the PDFs first and then the folder
            // entries and their marker strings.
            val list = java.util.ArrayList<Any>()
            list.addAll(newArray)
            list.addAll(loadFolderEntries())
            val seen = java.util.HashSet<Any>()
            val list2 = java.util.ArrayList<Any>()
            // Every entry maps to the same key, so only the first entry is kept in list2
            for (any in list) {
                if (any is File) {
                    any.path
                }
                if (seen.add(Unit)) {
                    list2.add(any)
                }
            }
            this@StorageViewModel.allFiles.postValue(list)
            Log.i("myAllFiles", "onCreate:items in coroutine")
        }
    }
}
