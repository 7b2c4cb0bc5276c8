/*
 * Routes a click by its action. Action 0 makes the languages activity handle a back press. Any
 * other value selects filter 4 in the document editor.
 */
package app.click;

import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.LanguagesActivity;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;

public final class NavigationClickListener implements View.OnClickListener {

    public final int action;

    public final Object target;

    public NavigationClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View it) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                LanguagesActivity activity = (LanguagesActivity) target;
                activity.onBackPressed();
                return;
            }
            default: {
                DocEditor editor = (DocEditor) target;
                // filterIndex and the displayFilters argument must carry the same index, here 4.
                editor.filterIndex = 4;
                editor.displayFilters(4);
                return;
            }
        }
    }

}
