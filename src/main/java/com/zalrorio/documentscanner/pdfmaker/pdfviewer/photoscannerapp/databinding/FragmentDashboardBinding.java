/*
 * Binds the fragment_dashboard tree. The root is cast to ConstraintLayout, two views are found by
 * id in bind, and a third view is found by the constructor itself. inflate builds the tree and can
 * attach it to a parent.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of fragment_dashboard, written as the view-binding generator writes it. */
public final class FragmentDashboardBinding {
    private final ConstraintLayout rootView;
    public final RecyclerView dashboardRecycler;
    public final ImageView nofiles;
    public final LinearLayout waterMark;

    public FragmentDashboardBinding(ConstraintLayout rootView, RecyclerView dashboardRecycler, LinearLayout waterMark) {
        this.rootView = rootView;
        this.dashboardRecycler = dashboardRecycler;
        this.waterMark = waterMark;
        // nofiles is not a constructor parameter; it is found here through the given root. A
        // binding built directly from a root without this id holds null in this field.
        this.nofiles = rootView.findViewById(R.id.nofiles);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentDashboardBinding bind(View root) {
        // The ids dashboard_recycler and water_mark map to the camelCase fields.
        return new FragmentDashboardBinding((ConstraintLayout) root, root.findViewById(R.id.dashboard_recycler), root.findViewById(R.id.water_mark));
    }
}
