/*
 * Handles two click actions by mode: mode 0 selects filter 7 on a DocEditor, and any other mode
 * dismisses an androidx AlertDialog given as the target.
 */
package app.actions;

import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;


public final class DocEditorClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public DocEditorClickListener(Object obj, int i) {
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
                // filterIndex and the displayFilters argument are both 7, keeping the stored
                // choice and the shown filter in step.
                docEditor.filterIndex = 7;
                docEditor.displayFilters(7);
                return;
            default:
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog)obj;
                dialog.dismiss();
                return;
        }
    }
}
