/*
 * Clears the static Editor.isFilterApplied flag whenever the runnable is run.
 */
package app.actions;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;

public final class EditorResetRunnable implements Runnable {
    @Override
    public final void run() {
        Editor.isFilterApplied = false;
    }
}
