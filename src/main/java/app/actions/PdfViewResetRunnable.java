/*
 * Sets a PdfViewFragment's shouldReload back to true; ShareClickListener posts this runnable 500
 * ms after a share so that sharing is enabled again.
 */
package app.actions;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.PdfViewFragment;


public final class PdfViewResetRunnable implements Runnable {
    public final PdfViewFragment fragment;

    public PdfViewResetRunnable(PdfViewFragment pdfViewFragment) {
        this.fragment = pdfViewFragment;
    }

    @Override
    public final void run() {
        PdfViewFragment pdfViewFragment = this.fragment;
        pdfViewFragment.shouldReload = true;
    }
}
