/*
 * When called with true, opens the system app-details settings screen for this app's package,
 * built from the camera fragment's activity. When called with false, it does nothing.
 */
package app.gallery

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera

class CameraPermissionCallback(private val camera: Camera) : (Boolean) -> Unit {
    override fun invoke(isAllow: Boolean) {
        if (isAllow) {
            val intent =
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    data = Uri.fromParts("package", camera.requireActivity().packageName, null)
                }
            camera.requireContext().startActivity(intent)
        }
    }
}
