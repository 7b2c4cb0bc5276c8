/*
 * Wraps the fragment_folder2 layout so callers reach its root and three child views as plain
 * fields. The one-argument inflate passes a null parent to the three-argument inflate. That
 * overload inflates unattached, adds the root to the parent only when asked, then hands the root
 * to bind. bind looks up each child by id once.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of fragment_folder2, written as the view-binding generator writes it. */
public final class FragmentFolder2Binding {
    private final LinearLayout rootView;
    public final ImageView backpress;
    public final RecyclerView recyclerView;
    public final FrameLayout folderNativeAd;

    public FragmentFolder2Binding(LinearLayout rootView, ImageView backpress, RecyclerView recyclerView, FrameLayout folderNativeAd) {
        this.rootView = rootView;
        this.backpress = backpress;
        this.recyclerView = recyclerView;
        this.folderNativeAd = folderNativeAd;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFolder2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFolder2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root, which bind needs for its
        // cast. With attachToParent true, parent must not be null, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_folder2, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentFolder2Binding bind(View root) {
        // findViewById gives null for an id the layout lacks, so a field can be null without any
        // error here. The cast fails if the layout's root is not a LinearLayout.
        return new FragmentFolder2Binding((LinearLayout) root, root.findViewById(R.id.backpress), root.findViewById(R.id.recyclerView), root.findViewById(R.id.folderNativeAd));
    }
}
