package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments;

import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

import app.actions.EditorClickListener;
import app.actions.ShareClickListener;

/**
 * Observer of the PDF chosen to view; the captured object is the PdfViewFragment that shows it.
 */
public final class SelectedPdfObserver implements Observer<Object> {
    public final Object fragment;

    public SelectedPdfObserver(Object obj) {
        this.fragment = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        PdfViewFragment pdfViewFragment = (PdfViewFragment) this.fragment;
        File file = (File) obj;
        Log.d("dev123", "onCreateView:cdccsc " + file);
        pdfViewFragment.getBinding().fileNameText.setText(file.getName());
        pdfViewFragment.pdfFile = file;
        Uri fromFile = Uri.fromFile(file);
        // Any document shown before is dropped before the new one loads.
        pdfViewFragment.getBinding().pdfView.recycle();
        PDFView pDFView = pdfViewFragment.getBinding().pdfView;
        // Vertical swiping with double tap, from the first page, 10 px between pages.
        pDFView.fromUri(fromFile)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password(null)
                .enableAntialiasing(true)
                .spacing(10)
                .load();
        pdfViewFragment.getBinding().pdfView.setSystemUiVisibility(5894);
        // New click listeners are attached on each delivery and replace the earlier ones.
        pdfViewFragment.getBinding().editButton.setOnClickListener(new EditorClickListener(1, pdfViewFragment));
        pdfViewFragment.getBinding().shareButton.setOnClickListener(new ShareClickListener(1, pdfViewFragment));
    }
}
