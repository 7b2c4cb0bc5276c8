/*
 * Whatever flag it is invoked with, it stores the open folder's name on Camera and navigates from
 * the document screen to the camera.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera

class DocumentFolderCallback(private val fragment: DocumentFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        // Throws if folderPath is still null, so the fragment must have a folder set before this
        // runs.
        Camera.folderName = fragment.folderPath!!.name
        fragment.navController.navigate(R.id.action_document_to_camera)
    }
}
