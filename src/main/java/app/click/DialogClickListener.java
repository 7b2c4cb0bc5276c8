/*
 * Handles three click actions for a target held as a View.OnCreateContextMenuListener, which each
 * branch casts to its concrete type. Action 0 passes the main activity and a DashboardDocLambda
 * callback to the interstitial call. Action 1 selects filter 9 in the document editor. Any other
 * value dismisses a dialog.
 */
package app.click;

import android.app.AlertDialog;
import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;

import veltelix.app.ads.AdsManager;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;

    public final View.OnCreateContextMenuListener listener;

    public DialogClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int action) {
        this.action = action;
        this.listener = onCreateContextMenuListener;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        View.OnCreateContextMenuListener listener = this.listener;
        switch (action) {
            case 0: {
                MainActivity activity = (MainActivity) listener;
                DashboardDocLambda callback = new DashboardDocLambda(activity);
                AdsManager.Companion.showInterstitialWithFrequency(activity, callback);
                return;
            }
            case 1: {
                DocEditor editor = (DocEditor) listener;
                editor.filterIndex = 9;
                editor.displayFilters(9);
                return;
            }
            default: {
                ((AlertDialog) listener).dismiss();
                return;
            }
        }
    }

}
