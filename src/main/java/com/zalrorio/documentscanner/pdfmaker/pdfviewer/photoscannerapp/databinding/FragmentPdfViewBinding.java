/*
 * Binds the fragment_pdf_view layout, whose tree includes a PDFView from the barteksc viewer
 * library next to plain Android views. inflate creates the tree, optionally adds it to a parent,
 * and passes it to bind. bind fetches the edit and share images, the file-name text and the PDF
 * view. Observers then reach them through the binding's fields.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.barteksc.pdfviewer.PDFView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of fragment_pdf_view, written as the view-binding generator writes it. */
public final class FragmentPdfViewBinding {
    private final LinearLayout rootView;
    public final ImageView editButton;
    public final TextView fileNameText;
    public final ImageView shareButton;
    public final PDFView pdfView;

    public FragmentPdfViewBinding(LinearLayout rootView, ImageView editButton, TextView fileNameText, ImageView shareButton, PDFView pdfView) {
        this.rootView = rootView;
        this.editButton = editButton;
        this.fileNameText = fileNameText;
        this.shareButton = shareButton;
        this.pdfView = pdfView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPdfViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPdfViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the return value the layout's root, the view bind casts to
        // LinearLayout.
        View root = inflater.inflate(R.layout.fragment_pdf_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentPdfViewBinding bind(View root) {
        // The two ImageViews, editButton and shareButton, share a type. Passing their ids in the
        // wrong order would still compile and bind each field to the other view.
        return new FragmentPdfViewBinding((LinearLayout) root, root.findViewById(R.id.editButton), root.findViewById(R.id.fileNameText), root.findViewById(R.id.shareButton), root.findViewById(R.id.pdfView));
    }
}
