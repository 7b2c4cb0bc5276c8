/*
 * Handles one scan-mode option in a camera dialog: it sets the Camera's scanMode to 2, fills the
 * first radio view, greys the second and dismisses the dialog.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera;

public final class QualityOptionClickListener implements android.view.View.OnClickListener {
    public final Camera camera;
    public final ImageView firstView;
    public final ImageView secondView;
    public final AlertDialog alertDialog;

    public QualityOptionClickListener(Camera camera, ImageView firstView, ImageView secondView, AlertDialog alertDialog) {
        this.camera = camera;
        this.firstView = firstView;
        this.secondView = secondView;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // In CameraImagesObserver, scanMode 2 sends the camera to the cropper on the next
        // non-empty image list instead of waiting for a second image.
        this.camera.scanMode = 2;
        this.firstView.setImageResource(R.drawable.radio_btn_fil);
        this.secondView.setImageResource(R.drawable.circle_grey);
        this.alertDialog.dismiss();
    }
}
