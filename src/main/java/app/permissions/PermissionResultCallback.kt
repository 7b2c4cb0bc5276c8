/*
 * Handles the answer to the camera permission request. A grant clears waitingForPermission and
 * binds the camera view to the fragment's view lifecycle. Any other answer sets the flag and shows
 * a dialog whose allow and cancel buttons each report to a CameraPermissionCallback on the same
 * camera.
 */
package app.permissions

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import app.click.CancelClickListener
import app.gallery.ActionClickListener
import app.gallery.CameraPermissionCallback
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera

/**
 * The camera permission's answer: granted starts the camera preview; denied asks the user to allow
 * it in the app's settings.
 */
class PermissionResultCallback(private val camera: Camera) : ActivityResultCallback<Map<String, Boolean>> {
    override fun onActivityResult(result: Map<String, Boolean>) {
        // A missing CAMERA key gives null, which counts as denied here.
        if (result[Manifest.permission.CAMERA] == true) {
            camera.waitingForPermission = false
            // Ties the preview to the fragment's view lifecycle rather than the fragment's own.
            camera.binding.camView.setLifecycleOwner(camera.viewLifecycleOwner)
            return
        }
        camera.waitingForPermission = true
        // Inflated without a parent, since the dialog holds the view.
        val view = camera.layoutInflater.inflate(R.layout.camera_permission_dialog, null)
        val dialog = android.app.AlertDialog.Builder(camera.requireContext(), R.style.Custm_Dialod_Save).setView(view).create()
        view.findViewById<android.view.View>(R.id.allow).setOnClickListener(ActionClickListener(CameraPermissionCallback(camera), 1, dialog))
        view.findViewById<android.view.View>(R.id.cancel).setOnClickListener(CancelClickListener(CameraPermissionCallback(camera), dialog))
        dialog.show()
    }
}
