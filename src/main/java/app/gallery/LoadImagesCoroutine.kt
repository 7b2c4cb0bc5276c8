/*
 * Queries MediaStore for the paths of external images, newest first. It appends a FileModel for
 * each path whose file still exists to the given list and posts that list to bucketItems.
 */
package app.gallery

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.model.FileModel
import java.io.File

class LoadImagesCoroutine(
    private val context: Context,
    private val items: MutableList<FileModel>,
    private val viewModel: ImagesViewModel
) {
    fun run() {

        val mUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.MediaColumns.DATA)
        val cursor = context.contentResolver.query(
            mUri,
            projection,
            null,
            null,
            MediaStore.MediaColumns.DATE_ADDED +" DESC"
        )

        if (cursor != null) {
            while (cursor.moveToNext()) {
                val absolutePathOfImage =
                    cursor.getString(cursor.getColumnIndex(projection[0]))

                val file: File = File(absolutePathOfImage)
                // Rows whose files no longer exist on disk are skipped but still trigger the post
                // below.
                if (file.exists()) {
                    items.add(FileModel().apply {
                        path = absolutePathOfImage
                    })
                }
                // The same list object is posted after every row, so observers can see it grow
                // while the scan continues.
                viewModel.bucketItems.postValue(items)
            }
            cursor.close()

        } else {
                // With a null cursor the list is still posted, so observers receive whatever items
                // it already held.
                viewModel.bucketItems.postValue(items)
            }

        }
    }
