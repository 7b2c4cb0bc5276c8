/*
 * Binds the tree inflated from R.layout.fragment_folder, not a layout named after this class. The
 * root is cast to ConstraintLayout. bind finds most views by id and passes them to the
 * constructor, which then finds the Lottie view itself. inflate can attach the tree to a parent.
 * The fields cover a header, a RecyclerView, two CardViews and FrameLayout containers.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of fragment_folder, written as the view-binding generator writes it. */
public final class FragmentDocumentBinding {
    private final ConstraintLayout rootView;
    public final ImageView back;
    public final TextView documentname;
    public final ImageView info;
    public final RecyclerView imagerecycle;
    public final FrameLayout doccumentNativeAd;
    public final CardView imageSave;
    public final CardView imageShare;
    public final FrameLayout movelottie;
    public final LottieAnimationView lottie;

    /**
     * After rootView the parameters are in alphabetical order, not field order. Two are ImageViews
     * and two are CardViews, so a swap in bind compiles but binds the wrong view.
     */
    public FragmentDocumentBinding(ConstraintLayout rootView, ImageView back, FrameLayout doccumentNativeAd, TextView documentname, CardView imageSave, CardView imageShare, RecyclerView imagerecycle, ImageView info, FrameLayout movelottie) {
        this.rootView = rootView;
        this.back = back;
        this.doccumentNativeAd = doccumentNativeAd;
        this.documentname = documentname;
        this.imageSave = imageSave;
        this.imageShare = imageShare;
        this.imagerecycle = imagerecycle;
        this.info = info;
        this.movelottie = movelottie;
        // lottie is found here through the root rather than passed in. It is null if the tree
        // lacks the id, for example when the binding is built directly from some other root.
        this.lottie = rootView.findViewById(R.id.lottie);
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDocumentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentDocumentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // fragment_folder is inflated with attachToRoot false, so the returned view is the
        // layout's root that bind casts. A null parent with attachToParent true throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_folder, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentDocumentBinding bind(View root) {
        return new FragmentDocumentBinding((ConstraintLayout) root, root.findViewById(R.id.back), root.findViewById(R.id.doccumentNativeAd), root.findViewById(R.id.documentname), root.findViewById(R.id.imageSave), root.findViewById(R.id.imageShare), root.findViewById(R.id.imagerecycle), root.findViewById(R.id.info), root.findViewById(R.id.movelottie));
    }
}
