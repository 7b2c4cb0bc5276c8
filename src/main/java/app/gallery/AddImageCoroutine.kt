/*
 * Appends one bitmap model to the view model's image list, starting a new list if none is set,
 * then posts the list.
 */
package app.gallery

import app.model.BitmapModel

class AddImageCoroutine(private val viewModel: ImagesViewModel, private val bitmap: BitmapModel) {
    fun run() {
        val bitmaps = viewModel.images.value as MutableList<BitmapModel>? ?: mutableListOf()

        bitmaps.add(bitmap)

        viewModel.images.postValue(bitmaps)
    }
}
