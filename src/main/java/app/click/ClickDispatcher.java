/*
 * Routes a click to one of three screen actions chosen by the integer given at construction, and
 * casts the stored target to match. Action 0 acts only while the main activity's navigation sits
 * on the dashboard destination. There it asks the ads manager to show an interstitial under its
 * frequency rule, passing a DashboardAllFilesLambda bound to the activity. Anywhere else it only
 * logs. Action 1 hides the document editor's delete panel and resets its position to 0. Any other
 * value opens the editor's filter panel at page 10.
 */
package app.click;

import android.util.Log;
import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;

import veltelix.app.ads.AdsManager;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ClickDispatcher(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        boolean onDashboard;
        int action = this.action;
        switch (action) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                androidx.navigation.NavDestination destination = mainActivity.getNavController().getCurrentDestination();
                // A null current destination counts the same as any destination that is not the
                // dashboard.
                if (destination == null || destination.getId() != R.id.dashboard) {
                    onDashboard = false;
                } else {
                    onDashboard = true;
                }
                if (onDashboard) {
                    AdsManager.Companion.showInterstitialWithFrequency(mainActivity, new DashboardAllFilesLambda(mainActivity));
                    return;
                } else {
                    Log.i("UserNumber", "onCreate: else");
                    return;
                }
            case 1:
                DocEditor docEditor = (DocEditor) this.target;
                AnalyticsLogger.logEvent("Event-editor-cross-button");
                docEditor.getBinding().deleteLayout.setVisibility(View.GONE);
                // Resetting currentPosition to 0 after hiding the panel leaves no position
                // selected from before.
                docEditor.currentPosition = 0;
                return;
            default:
                Editor editor = (Editor) this.target;
                editor.getBinding().filterLayout.setVisibility(View.VISIBLE);
                // currentPage and the page passed to displayFilters are kept equal, both 10.
                editor.currentPage = 10;
                editor.displayFilters(10);
                return;
        }
    }
}
