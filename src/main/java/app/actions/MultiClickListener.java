/*
 * Runs one of three click actions chosen by mode: mode 0 selects filter 2 on a DocEditor, mode 1
 * hands a save action to the ad manager for a DocumentFragment, and any other mode dismisses an
 * androidx AlertDialog.
 */
package app.actions;

import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment;

import veltelix.app.ads.AdsManager;


public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public MultiClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                DocEditor docEditor = (DocEditor)obj;
                // The stored index and the displayed filter are kept equal.
                docEditor.filterIndex = 2;
                docEditor.displayFilters(2);
                return;
            case 1:
                DocumentFragment documentFragment = (DocumentFragment)obj;
                androidx.fragment.app.FragmentActivity activity = documentFragment.requireActivity();
                SaveButtonClickAction listener = new SaveButtonClickAction(documentFragment);
                // The save action is passed as the listener rather than run here, so whether and
                // when it runs rests on showInterstitialWithFrequency.
                AdsManager.Companion.showInterstitialWithFrequency(activity, listener);
                return;
            default:
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog)obj;
                dialog.dismiss();
                return;
        }
    }
}
