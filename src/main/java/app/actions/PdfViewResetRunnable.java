package app.actions;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.PdfViewFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted after a PDF share. Setting shouldReload back to true lets the next share click through.
 */
public final class PdfViewResetRunnable implements Runnable {
    public final PdfViewFragment fragment;

    public PdfViewResetRunnable(PdfViewFragment pdfViewFragment) {
        this.fragment = pdfViewFragment;
    }

    @Override
    public final void run() {
        int i = PdfViewFragment.defaultCode;
        PdfViewFragment pdfViewFragment = this.fragment;
        Intrinsics.checkNotNullParameter(pdfViewFragment, "this$0");
        pdfViewFragment.shouldReload = true;
    }
}
