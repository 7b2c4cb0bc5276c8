/*
 * Handles two click actions chosen by mode: mode 0 puts the Editor's current view into edit mode,
 * and any other mode closes a PdfViewFragment by sending a back press to its activity.
 */
package app.actions;

import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.PdfViewFragment;


public final class EditorClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.fragment.app.Fragment target;

    /**
     * The argument order is mode first, then fragment, the reverse of the sibling listeners that
     * take (Object, int).
     */
    public EditorClickListener(int i, androidx.fragment.app.Fragment fragment) {
        this.mode = i;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        androidx.fragment.app.Fragment fragment = this.target;
        switch (i) {
            case 0:
                Editor editor = (Editor)fragment;
                editor.getCurrentView().setInEdit(true);
                return;
            default:
                PdfViewFragment pdfViewFragment = (PdfViewFragment)fragment;
                pdfViewFragment.requireActivity().onBackPressed();
                return;
        }
    }
}
