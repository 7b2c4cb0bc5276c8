/*
 * Holds shared gallery state: images are the selected pages in order, and bucketItems are the
 * device image files found.
 */
package app.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.BitmapModel
import app.model.FileModel

class ImagesViewModel : ViewModel() {
    var images = MutableLiveData<List<BitmapModel>>()
    val bucketItems = MutableLiveData<List<FileModel>>()
}
