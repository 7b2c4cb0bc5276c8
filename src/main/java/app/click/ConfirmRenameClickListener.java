/*
 * Confirms a rename dialog. A tap passes true and the typed name to the stored two-argument
 * callback, then dismisses the dialog.
 */
package app.click;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;



public final class ConfirmRenameClickListener implements View.OnClickListener {

    public final kotlin.jvm.functions.Function2 listener;
    public final EditText input;
    public final AlertDialog dialog;

    public ConfirmRenameClickListener(kotlin.jvm.functions.Function2 listener, EditText input, AlertDialog dialog) {
        this.listener = listener;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        kotlin.jvm.functions.Function2 listener = this.listener;
        // The text is trimmed, so "  report " arrives as "report". An entry of only spaces arrives
        // as an empty string.
        listener.invoke(true, input.getText().toString().trim());
        dialog.dismiss();
    }
}
