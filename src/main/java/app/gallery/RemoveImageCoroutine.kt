/*
 * Removes every entry whose file path matches the given model from the image list and posts the
 * result. An empty or unset list is left alone and not posted.
 */
package app.gallery

import app.model.BitmapModel

class RemoveImageCoroutine(
    private val viewModel: ImagesViewModel,
    private val model: BitmapModel
) {
    fun run() {
        val bitmaps = viewModel.images.value as MutableList<BitmapModel>? ?: mutableListOf()

        if (bitmaps.isNotEmpty()) {
            bitmaps.removeAll { it.file!!.path == model.file!!.path }

            viewModel.images.postValue(bitmaps)
        }
    }
}
