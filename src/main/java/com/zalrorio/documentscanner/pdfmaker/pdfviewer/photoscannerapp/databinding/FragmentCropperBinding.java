/*
 * Binds the fragment_cropper tree to final fields. inflate builds the tree from
 * R.layout.fragment_cropper and can attach it to a parent. bind finds each view by id and passes
 * the views, with the root cast to RelativeLayout, to the constructor. The fields hold the
 * RecyclerView, the RelativeLayout around it, and several LinearLayout buttons.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of fragment_cropper, written as the view-binding generator writes it. */
public final class FragmentCropperBinding {
    private final RelativeLayout rootView;
    public final ImageView backPress;
    public final RelativeLayout imageView;
    public final RecyclerView recyclerView;
    public final LinearLayout retakebutton;
    public final LinearLayout addimages;
    public final LinearLayout cropBtn;
    public final ImageView cropIcon;
    public final TextView cropText;
    public final LinearLayout rotateBtn;
    public final LinearLayout nextBtn;

    /**
     * After rootView the parameters are in alphabetical order, not field order. Several are
     * LinearLayouts, so bind's arguments must keep this exact order or the wrong views are bound
     * without any compile error.
     */
    public FragmentCropperBinding(RelativeLayout rootView, LinearLayout addimages, ImageView backPress, LinearLayout cropBtn, ImageView cropIcon, TextView cropText, RelativeLayout imageView, LinearLayout nextBtn, RecyclerView recyclerView, LinearLayout retakebutton, LinearLayout rotateBtn) {
        this.rootView = rootView;
        this.addimages = addimages;
        this.backPress = backPress;
        this.cropBtn = cropBtn;
        this.cropIcon = cropIcon;
        this.cropText = cropText;
        this.imageView = imageView;
        this.nextBtn = nextBtn;
        this.recyclerView = recyclerView;
        this.retakebutton = retakebutton;
        this.rotateBtn = rotateBtn;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragmentCropperBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCropperBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cropper, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentCropperBinding bind(View root) {
        // Several ids use underscores, such as back_press, crop_btn, crop_icon, crop_text,
        // next_btn and rotate_btn, while the fields use camelCase. Renaming an id in the layout
        // means changing the matching R.id reference here. A missing id leaves its field null.
        return new FragmentCropperBinding((RelativeLayout) root, root.findViewById(R.id.addimages), root.findViewById(R.id.back_press), root.findViewById(R.id.crop_btn), root.findViewById(R.id.crop_icon), root.findViewById(R.id.crop_text), root.findViewById(R.id.imageView), root.findViewById(R.id.next_btn), root.findViewById(R.id.recyclerView), root.findViewById(R.id.retakebutton), root.findViewById(R.id.rotate_btn));
    }
}
