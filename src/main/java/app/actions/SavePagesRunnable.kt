/*
 * For any kind other than 0, writes the editor's page bitmaps as JPEGs into a folder under public
 * Documents and hands that folder to the editor's view model. It then resets the shared crop and
 * filter state, navigates to the document screen and requests an interstitial. Camera.folderName
 * and FolderViewFragment's selection state are shared statics that choose the folder, so they must
 * be set before run; folderName is cleared at the end.
 */
package app.actions

import android.graphics.Bitmap
import android.os.Environment
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.click.CropperUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.FolderViewFragment
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera
import veltelix.app.ads.AdsManager
import app.model.BitmapModel
import java.io.File
import java.io.FileOutputStream

/**
 * kind chooses the action. 0 does nothing. Any other value treats target as an Editor.
 */
class SavePagesRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
            }
            else -> {
                // Saves every page but the last as a JPEG, then moves on to the document screen
                val editor = target as Editor
                // With 3 models this visits indices 0 and 1, and with 0 or 1 models nothing is
                // written. Each element must be a BitmapModel with a non-null bitmap, or the cast
                // or the !! throws out of run.
                for (i in 0 until editor.bitmapModels.size - 1) {
                    val bitmap = (editor.bitmapModels[i] as BitmapModel).bitmap!!

                    val timestampFileName = "My Doc" + System.currentTimeMillis()
                    val mydir: File = if (FolderViewFragment.isSelecting) {
                        File(
                            (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/Folders" +
                                    "/" + FolderViewFragment.pendingFolderName + "/" + Camera.folderName)
                        )
                    } else {
                        File(
                            (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/DocNameNow" + "/" + Camera.folderName)
                        )
                    }
                    if (!mydir.exists()) {
                        mydir.mkdirs()
                    }
                    // The leading slash in the child name still gives a file directly inside
                    // mydir.
                    val file = File(mydir.path, "/$timestampFileName.jpg")
                    try {
                        FileOutputStream(file).use { fos ->
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                            fos.flush()
                        }
                    } catch (e: Exception) {
                        // A failed write is only logged: the loop goes on to the next page, and
                        // navigation still happens.
                        Log.d("mksnxsnjncj", "createDirectoryAndSaveFile: ${e.message}")
                        e.printStackTrace()
                    }
                }

                // The folder the pages were saved in: Documents/DocNameNow, or while selecting
                // Documents/Folders/pendingFolderName.
                val filePath = if (!FolderViewFragment.isSelecting) {
                    File(Environment.getExternalStoragePublicDirectory

                        (Environment.DIRECTORY_DOCUMENTS).toString() + "/DocNameNow" + "/${Camera.folderName}" )
                } else {
                    File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath + "/Folders" + "/" + FolderViewFragment.pendingFolderName + "/" + Camera.folderName)
                }
                // Both paths end in Camera.folderName, so this must run before folderName is
                // cleared below.
                editor.editorViewModel.selectedFile.value = filePath


                val viewModel = editor.filterViewModel
                // Fresh empty holders replace the filter images and the shared crop views, so the
                // next editing session starts without these pages.
                viewModel.images = MutableLiveData()
                CropperUtils.cropImageViews = ArrayList()

                Camera.folderName = ""
                editor.navController.navigate(R.id.action_editor_to_Document)

                val mActivity = editor.requireActivity()
                AdsManager.showInterstitialWithFrequency(mActivity, IgnoreBooleanCallback)
            }
        }
    }
}
