/*
 * Sends the user from a dialog button to the all-files-access settings screen, then closes the
 * dialog.
 */
package app.click;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;


public final class ManageStorageClickListener implements View.OnClickListener {

    public final androidx.activity.result.ActivityResultLauncher<Intent> launcher;
    public final AlertDialog dialog;

    public ManageStorageClickListener(androidx.activity.result.ActivityResultLauncher launcher, AlertDialog dialog) {
        this.launcher = launcher;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        androidx.activity.result.ActivityResultLauncher<Intent> launcher = this.launcher;
        // An SDK_INT above Q means Android 11 or later, where this settings action exists. On Q
        // and earlier, the tap only dismisses the dialog.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // Because the launch goes through the ActivityResultLauncher, the return from settings
            // goes to the callback that registered it.
            launcher.launch(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
        }
        dialog.dismiss();
    }
}
