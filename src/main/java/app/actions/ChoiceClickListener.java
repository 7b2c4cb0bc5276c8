/*
 * Handles two kinds of click in one class, chosen by mode. Mode 0 switches the save format to JPG
 * by swapping the two icons and setting the shared SaveUtils.fileType. Any other mode confirms a
 * choice by calling a callback with TRUE and then closing its dialog.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import app.click.SaveUtils;
import kotlin.jvm.functions.Function1;

public final class ChoiceClickListener implements View.OnClickListener {
    // 0: target and callback are the PDF and JPG icons; otherwise a listener and its dialog
    public final int mode;
    public final Object target;
    public final KeyEvent.Callback callback;

    public ChoiceClickListener(Object target, KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                // The casts are checked only when a click arrives, so objects that do not match
                // the mode compile fine but throw ClassCastException on click.
                ImageView pdfIcon = (ImageView) target;
                ImageView jpgIcon = (ImageView) callback;
                pdfIcon.setImageResource(R.drawable.pdf_grey);
                jpgIcon.setImageResource(R.drawable.saveasjpg_icon);
                SaveUtils.fileType = "JPG";
                return;
            }
            default: {
                kotlin.jvm.functions.Function1 listener = (kotlin.jvm.functions.Function1) target;
                AlertDialog dialog = (AlertDialog) callback;
                listener.invoke(Boolean.TRUE);
                dialog.dismiss();
            }
        }
    }
}
