/*
 * One click listener serves four screens. The action code chosen at construction picks the branch
 * and the type the stored target is cast to. Action 0 opens the main activity from the splash
 * screen. Action 1 resets the document editor's filter choice to the first filter, and action 2
 * cancels a signature in the editor. Every other value sends a back press to the gallery's host
 * activity. If the target does not match the action's expected type, the click throws a
 * ClassCastException.
 */
package app.click;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.SplashActivity;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Gallery;


public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Cast in onClick to the type that action expects, so the pair given to the constructor must
     * match.
     */
    public final Object target;
    public final int action;

    public ActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        switch (action) {
            case 0:
                SplashActivity splashActivity = (SplashActivity) this.target;
                AnalyticsLogger.logEvent("Event_Splash_start_clicked");
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
                return;
            case 1:
                DocEditor docEditor = (DocEditor) this.target;
                // filterIndex and the argument to displayFilters are both 0, so the stored index
                // and the shown filter agree.
                docEditor.filterIndex = 0;
                docEditor.displayFilters(0);
                return;
            case 2:
                Editor editor = (Editor) this.target;
                AnalyticsLogger.logEvent("Sign_Canceled");
                // The current signature view is dropped from the tracked list and from the
                // container, and then the tools panel replaces the signature panel.
                editor.filterViews.remove(editor.getCurrentView());
                ViewGroup containerLayout = editor.containerLayout;
                // Throws a NullPointerException if the container layout has not been assigned.
                kotlin.jvm.internal.Intrinsics.checkNotNull(containerLayout);
                containerLayout.removeView(editor.getCurrentView());
                editor.getBinding().toolsLayout.setVisibility(View.VISIBLE);
                editor.getBinding().signatureLayout.setVisibility(View.GONE);
                return;
            // Any action other than 0, 1 or 2 lands here, so the gallery back press is the
            // fallback.
            default:
                Gallery gallery = (Gallery) this.target;
                AnalyticsLogger.logEvent("Gallery_Backpress_Button");
                gallery.requireActivity().onBackPressed();
                return;
        }
    }
}
