/*
 * Swaps the bitmap of the page at position in place and reposts the list; position must already be
 * within the list.
 */
package app.gallery

import android.graphics.Bitmap

class ReplaceImageCoroutine(
    private val viewModel: ImagesViewModel,
    private val position: Int,
    private val bitmap: Bitmap?
) {
    fun run() {
        val bitmaps = viewModel.images.value ?: mutableListOf()

        bitmaps[position].bitmap = bitmap

        viewModel.images.postValue(bitmaps)
    }
}
