/*
 * Declines a pending camera-permission request from a dialog button. A tap reports false to the
 * stored callback and then closes the dialog.
 */
package app.click;

import android.app.AlertDialog;
import android.view.View;

import app.gallery.CameraPermissionCallback;


public final class CancelClickListener implements View.OnClickListener {

    public final kotlin.jvm.functions.Function1 listener;
    public final AlertDialog dialog;

    public CancelClickListener(CameraPermissionCallback listener, AlertDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function1 listener = this.listener;
        // The callback runs before dismiss, so it still sees the dialog showing.
        listener.invoke(false);
        dialog.dismiss();
    }
}
