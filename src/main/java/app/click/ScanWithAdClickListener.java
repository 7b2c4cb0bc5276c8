/*
 * Handles the scan dialog's confirm button by calling AdsManager's showInterstitialWithFrequency
 * with a SaveAsAction. The action holds the activity, the input field, the dialog, the file path
 * and a flag. This listener itself neither reads the input nor dismisses the dialog.
 */
package app.click;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import veltelix.app.ads.AdsManager;


public final class ScanWithAdClickListener implements View.OnClickListener {

    public final Activity activity;
    public final EditText input;
    public final String filePath;
    /**
     * The constructor always sets this to true; no parameter controls it.
     */
    public final boolean cameraFlag;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ScanWithAdClickListener(androidx.fragment.app.FragmentActivity activity, EditText input, androidx.appcompat.app.AlertDialog dialog, String filePath) {
        this.activity = activity;
        this.input = input;
        this.filePath = filePath;
        this.cameraFlag = true;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        EditText input = this.input;
        boolean cameraFlag = this.cameraFlag;
        Activity activity = this.activity;
        String str = this.filePath;
        androidx.appcompat.app.AlertDialog dialog = this.dialog;

        // The dialog and input go into the action unchanged, so any reading or dismissing is done
        // by SaveAsAction, not here.
        AdsManager.Companion.showInterstitialWithFrequency(
                activity,
                new SaveAsAction(activity, input, dialog, filePath, cameraFlag)
        );
    }
}
