/*
 * Handles the create-folder button. A non-empty name goes, together with the dialog, into a
 * CreateFolderAction, which is passed to AdsManager's showInterstitialWithFrequency. An empty name
 * instead puts an error hint in the field and leaves the dialog open.
 */
package app.click;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;

import veltelix.app.ads.AdsManager;


public final class CreateFolderClickListener implements View.OnClickListener {

    public final EditText nameField;
    public final Activity activity;
    public final AlertDialog dialog;

    public CreateFolderClickListener(EditText nameField, MainActivity activity, AlertDialog dialog) {
        this.nameField = nameField;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        EditText nameField = this.nameField;
        String name = nameField.getText().toString();
        // TextUtils.isEmpty treats null and "" alike. The text is not trimmed first, so a name
        // made only of spaces passes this check.
        if (!TextUtils.isEmpty(name)) {
            AdsManager.Companion.showInterstitialWithFrequency(activity, new CreateFolderAction(name, dialog));
        } else {
            // A hint is visible only while the field is empty, which is exactly the case in this
            // branch.
            nameField.setHint(R.string.cant_creat_emp_fldr);
        }
    }
}
