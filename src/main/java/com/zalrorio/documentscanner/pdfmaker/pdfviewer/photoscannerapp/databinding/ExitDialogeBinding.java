/*
 * Binds the exit_dialoge tree. It holds a FrameLayout container, five star ImageViews and three
 * Buttons, all found by id in bind and stored in final fields. inflate builds the tree from
 * R.layout.exit_dialoge and can attach it to a parent.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of exit_dialoge, written as the view-binding generator writes it. */
public final class ExitDialogeBinding {
    private final LinearLayout rootView;
    /**
     * The binding only holds this FrameLayout; anything shown inside it has to be added by the
     * caller.
     */
    public final FrameLayout nativeAdLayout;
    /**
     * The five stars are separate fields rather than an array, so code that treats them as a row
     * must name each one in turn.
     */
    public final ImageView star1;
    public final ImageView star2;
    public final ImageView star3;
    public final ImageView star4;
    public final ImageView star5;
    public final Button rateNow;
    public final Button exit;
    public final Button exitApp;

    public ExitDialogeBinding(LinearLayout rootView, FrameLayout nativeAdLayout, ImageView star1, ImageView star2, ImageView star3, ImageView star4, ImageView star5, Button rateNow, Button exit, Button exitApp) {
        this.rootView = rootView;
        this.nativeAdLayout = nativeAdLayout;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.rateNow = rateNow;
        this.exit = exit;
        this.exitApp = exitApp;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ExitDialogeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ExitDialogeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.exit_dialoge, parent, false);
        // parent must be non-null when attachToParent is true. The view is inflated with
        // attachToRoot false, so bind gets the layout's own root, which it casts to LinearLayout.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ExitDialogeBinding bind(View root) {
        return new ExitDialogeBinding((LinearLayout) root, root.findViewById(R.id.nativeAdLayout), root.findViewById(R.id.star1), root.findViewById(R.id.star2), root.findViewById(R.id.star3), root.findViewById(R.id.star4), root.findViewById(R.id.star5), root.findViewById(R.id.rateNow), root.findViewById(R.id.exit), root.findViewById(R.id.exitApp));
    }
}
