/*
 * Binds the fragment_gallery layout to GalleryBinding, so the class name and the layout name
 * differ. The root is a RelativeLayout holding a back image, two recyclers, two text views, a
 * CardView and a Button. inflate always inflates unattached and adds the root to the parent itself
 * when asked. bind then looks up all seven children by id.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of fragment_gallery, written as the view-binding generator writes it. */
public final class GalleryBinding {
    private final RelativeLayout rootView;
    public final ImageView backPress;
    public final RecyclerView recyclerView;
    public final TextView txtEmpty;
    public final CardView bottomLay;
    public final TextView selectedCounter;
    public final Button doneBtn;
    public final RecyclerView recyclerViewSelected;

    /**
     * Parameters come in id order, not field order. Two parameters are RecyclerViews and two are
     * TextViews, so a swapped pair would compile and quietly bind the wrong view.
     */
    public GalleryBinding(RelativeLayout rootView, ImageView backPress, CardView bottomLay, Button doneBtn, RecyclerView recyclerView, RecyclerView recyclerViewSelected, TextView selectedCounter, TextView txtEmpty) {
        this.rootView = rootView;
        this.backPress = backPress;
        this.bottomLay = bottomLay;
        this.doneBtn = doneBtn;
        this.recyclerView = recyclerView;
        this.recyclerViewSelected = recyclerViewSelected;
        this.selectedCounter = selectedCounter;
        this.txtEmpty = txtEmpty;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static GalleryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is added to the parent only on the next line. A null parent is fine unless
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static GalleryBinding bind(View root) {
        // Each id here lines up with the constructor parameter of the same position.
        // recyclerView_selected, for example, fills recyclerViewSelected, the sixth argument.
        return new GalleryBinding((RelativeLayout) root, root.findViewById(R.id.back_press), root.findViewById(R.id.bottom_lay), root.findViewById(R.id.done_btn), root.findViewById(R.id.recyclerView), root.findViewById(R.id.recyclerView_selected), root.findViewById(R.id.selected_counter), root.findViewById(R.id.txt_empty));
    }
}
