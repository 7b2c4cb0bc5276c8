/*
 * Handles three click actions. Action 0 passes the main activity and a NewFolderDialogLambda
 * callback to the interstitial call. Action 1 opens the document editor's delete layout. Any other
 * value opens the editor's filter panel and shows page 4.
 */
package app.click;

import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;

import veltelix.app.ads.AdsManager;

public final class ToolbarClickListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    public ToolbarClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                MainActivity activity = (MainActivity) target;
                NewFolderDialogLambda callback = new NewFolderDialogLambda(activity);
                AdsManager.Companion.showInterstitialWithFrequency(activity, callback);
                return;
            }
            case 1: {
                DocEditor editor = (DocEditor) target;
                AnalyticsLogger.logEvent("DocEdit_Delete_Click");
                // Only shows the delete layout and marks the open page for its confirm button.
                // Nothing is deleted in this branch.
                editor.getBinding().deleteLayout.setVisibility(View.VISIBLE);
                // Every click of this branch writes 1, whatever value was there before.
                editor.currentPosition = 1;
                return;
            }
            default: {
                Editor editor = (Editor) target;
                editor.getBinding().filterLayout.setVisibility(View.VISIBLE);
                // currentPage and the displayFilters argument both take 4; other Editor branches
                // pair 1 and 9 the same way.
                editor.currentPage = 4;
                editor.displayFilters(4);
            }
        }
    }

}
