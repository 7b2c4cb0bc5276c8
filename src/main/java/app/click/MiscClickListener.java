/*
 * Maps five click actions onto a target held as a View.OnCreateContextMenuListener. Action 0 opens
 * the premium dialog from the main activity. Actions 1 and 3 trigger a back press on the host
 * activity of the document editor or the cropper. Action 2 opens the editor's filter panel at page
 * 9. Any other value dismisses a Dialog.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper;

import app.billing.BillingBooleanIgnorer;
import app.billing.BillingManager;

public final class MiscClickListener implements View.OnClickListener {

    public final int action;

    public final View.OnCreateContextMenuListener listener;

    public MiscClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int action) {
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
                BillingManager.showPremiumDialog(activity, BillingBooleanIgnorer.INSTANCE);
                return;
            }
            case 1: {
                DocEditor editor = (DocEditor) listener;
                editor.requireActivity().onBackPressed();
                return;
            }
            case 2: {
                Editor editor = (Editor) listener;
                editor.getBinding().filterLayout.setVisibility(View.VISIBLE);
                editor.currentPage = 9;
                // Page 9 is written to currentPage and passed to displayFilters alike, the same
                // pattern the other Editor branches use with 1 and 4.
                editor.displayFilters(9);
                return;
            }
            case 3: {
                Cropper cropper = (Cropper) listener;
                // Set before the back press, so it is already true during whatever that back press
                // runs; this listener never resets it.
                Cropper.backRequested = true;
                cropper.requireActivity().onBackPressed();
                return;
            }
            default: {
                // Any Dialog subclass passes this cast, including both AlertDialog classes, which
                // is wider than the cast in DialogClickListener.
                Dialog dialog = (Dialog) listener;
                dialog.dismiss();
            }
        }
    }

}
