/*
 * Dispatches a click by its construction-time action. Action 0 passes the languages activity and a
 * LanguageSelectLambda callback to the ad manager's interstitial call. Any other value selects
 * filter 5 in the document editor.
 */
package app.click;

import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.LanguagesActivity;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;

import veltelix.app.ads.AdsManager;

public final class AdsClickListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    public AdsClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                LanguagesActivity activity = (LanguagesActivity) target;
                LanguageSelectLambda callback = new LanguageSelectLambda(activity);
                AdsManager.Companion.showInterstitialWithFrequency(activity, callback);
                return;
            }
            default: {
                DocEditor editor = (DocEditor) target;
                // filterIndex and the displayFilters argument are both 5; changing only one leaves
                // them out of step.
                editor.filterIndex = 5;
                editor.displayFilters(5);
            }
        }
    }

}
