/*
 * Binds the fragment_home layout: a LinearLayout root holding the homeList recycler and the
 * fileNativeAd frame. The inflate calls create the views and end in bind, which finds the two
 * children by id. Each binding holds one inflated tree for its whole life.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of fragment_home, written as the view-binding generator writes it. */
public final class FragmentHomeBinding {
    private final LinearLayout rootView;
    public final RecyclerView homeList;
    public final FrameLayout fileNativeAd;

    public FragmentHomeBinding(LinearLayout rootView, RecyclerView homeList, FrameLayout fileNativeAd) {
        this.rootView = rootView;
        this.homeList = homeList;
        this.fileNativeAd = fileNativeAd;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a null parent throws at addView; with false, the parent may be
        // null.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentHomeBinding bind(View root) {
        // A child missing from the layout leaves its field null rather than failing.
        return new FragmentHomeBinding((LinearLayout) root, root.findViewById(R.id.homeList), root.findViewById(R.id.fileNativeAd));
    }
}
