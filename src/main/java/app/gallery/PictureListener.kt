/*
 * Handles a captured picture by asking the cameraview result to decode itself into a bitmap
 * asynchronously. The decoded bitmap is delivered to a ResultCallback bound to this camera
 * fragment.
 */
package app.gallery

import android.util.Log
import app.report.codec.ResultCallback
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera

class PictureListener(private val camera: Camera) : CameraListener() {
    override fun onPictureTaken(result: PictureResult) {
        Log.i("addCameraListener", "onPictureTaken: reached")
        val resultCallback = ResultCallback(camera)
        result.toBitmap(resultCallback)
    }
}
