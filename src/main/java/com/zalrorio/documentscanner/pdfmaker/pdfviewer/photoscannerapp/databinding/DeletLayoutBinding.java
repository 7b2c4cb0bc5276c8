/*
 * Binds the delet_layout tree. inflate builds it from R.layout.delet_layout and attaches it to a
 * parent if asked. bind finds three TextViews by id and passes them, with the root cast to
 * LinearLayout, to the constructor, which stores them in final fields.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of delet_layout, written as the view-binding generator writes it. */
public final class DeletLayoutBinding {
    private final LinearLayout rootView;
    public final TextView text;
    public final TextView canceldel;
    public final TextView deletefile;

    public DeletLayoutBinding(LinearLayout rootView, TextView text, TextView canceldel, TextView deletefile) {
        this.rootView = rootView;
        this.text = text;
        this.canceldel = canceldel;
        this.deletefile = deletefile;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DeletLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DeletLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.delet_layout, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws. Because the view
        // is inflated with attachToRoot false and only added afterwards, bind always receives the
        // layout's own root and never the parent.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DeletLayoutBinding bind(View root) {
        return new DeletLayoutBinding((LinearLayout) root, root.findViewById(R.id.text), root.findViewById(R.id.canceldel), root.findViewById(R.id.deletefile));
    }
}
