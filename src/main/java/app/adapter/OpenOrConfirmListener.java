/*
 * Kind 0 asks the PagesAdapter's onItemAction callback to open the file as a PDF, with the flag
 * TRUE. Any other kind resets the static ThumbnailAdapter.selectedPosition to 0, passes TRUE to a
 * one-argument Kotlin callback and dismisses the dialog.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.io.File;


public final class OpenOrConfirmListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public OpenOrConfirmListener(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PagesAdapter pagesAdapter = (PagesAdapter) this.first;
                File currentItem = (File) this.second;
                pagesAdapter.onItemAction.invoke(currentItem, FileAction.OPEN_PDF, Boolean.TRUE);
                return;
            default:
                kotlin.jvm.functions.Function1 booleanCallback = (kotlin.jvm.functions.Function1) this.first;
                AlertDialog alertDialogRef = (AlertDialog) this.second;
                // Reset before the callback runs, so code in the callback already sees the first
                // thumbnail as selected.
                ThumbnailAdapter.selectedPosition = 0;
                booleanCallback.invoke(Boolean.TRUE);
                alertDialogRef.dismiss();
                return;
        }
    }
}
