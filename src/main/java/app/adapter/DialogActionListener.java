/*
 * Dispatches a click action chosen by kind. Kind 1 shows filter 1 in a DocEditor. Kind 2 shows a
 * frequency-limited interstitial ad on a DocumentFragment, with sharing handed to
 * DocumentShareHandler. Kind 3 moves a Camera fragment on to the cropper. Kind 0 and any other
 * value dismiss an AlertDialog. The target is cast to the type each kind expects, so a mismatched
 * pair throws ClassCastException.
 */
package app.adapter;

import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera;

import androidx.appcompat.app.AlertDialog;

import app.click.AnalyticsLogger;
import app.actions.DocumentShareHandler;
import veltelix.app.ads.AdsManager;
import androidx.navigation.NavDestination;

public final class DialogActionListener implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public DialogActionListener(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((AlertDialog) this.target).dismiss();
                return;
            case 1:
                DocEditor docEditor = (DocEditor) this.target;
                // The chosen index is stored on the editor before displayFilters(1) shows that
                // filter.
                docEditor.filterIndex = 1;
                docEditor.displayFilters(1);
                return;
            case 2:
                DocumentFragment documentFragment = (DocumentFragment) this.target;
                // The share step is wrapped in DocumentShareHandler and passed to the ad call
                // instead of being run here.
                AdsManager.Companion.showInterstitialWithFrequency(documentFragment.requireActivity(), new DocumentShareHandler(documentFragment));
                return;
            case 3:
                Camera camera = (Camera) this.target;
                NavDestination destination = camera.getNavController().getCurrentDestination();
                // Navigates only while the camera screen is the current destination. Firing the
                // camera-to-cropper action from any other destination, for example after a
                // repeated tap, would throw.
                if (destination != null && destination.getId() == R.id.camera) {
                    AnalyticsLogger.logEvent("Camera_Next_Button_Click");
                    camera.getNavController().navigate(R.id.action_camera_to_cropper);
                    return;
                }
                return;
            // Same action as kind 0; this branch also casts to the androidx AlertDialog.
            default:
                AlertDialog alertDialogRef = (AlertDialog) this.target;
                alertDialogRef.dismiss();
                return;
        }
    }
}
