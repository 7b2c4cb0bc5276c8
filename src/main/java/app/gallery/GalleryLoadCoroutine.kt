/*
 * Runs the gallery's Done step: it hands each selected bitmap, in list order, to addImageCoroutine
 * along with the host activity. Once all are handled, it logs an analytics event and navigates to
 * the cropper on the main thread.
 */
package app.gallery

import app.click.addImageCoroutine
import app.click.AnalyticsLogger
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Gallery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GalleryLoadCoroutine(
    private val gallery: Gallery,
) {

    suspend operator fun invoke(coroutinScope: CoroutineScope) {
        val def = coroutinScope.async {
            for (i in gallery.bitmapModels.indices) {
                val activity = gallery.requireActivity()
                val bitmap = gallery.bitmapModels[i].bitmap
                // A null bitmap makes the !! throw, which fails the async block and rethrows at
                // await, so navigation is skipped.
                addImageCoroutine(activity, bitmap!!)
            }
        }

        // Waits for the loop, which adds every page in order before the cropper opens.
        def.await()


        // Navigation and logging touch the UI, so they switch to Main whatever dispatcher the
        // caller uses.
        withContext(Dispatchers.Main) {
            AnalyticsLogger.logEvent("Gallery_Done_Button")
            gallery.navController.navigate(R.id.action_gallery_to_cropper)

        }
    }

}
