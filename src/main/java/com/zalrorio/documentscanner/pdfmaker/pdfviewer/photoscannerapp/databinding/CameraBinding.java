/*
 * Gives code one object that holds the views of the fragment_camera layout in final fields, so the
 * views are looked up only once. inflate builds the tree from R.layout.fragment_camera, adds it to
 * a parent if asked, and passes the new root to bind. bind finds most views by id and hands them
 * to the constructor. The constructor then finds a second group of text and progress views itself,
 * through the same root. Each field keeps the view found when the binding was made. No later
 * lookup takes place, so views swapped into the tree afterwards are not reflected here.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.otaliastudios.cameraview.CameraView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of fragment_camera, written as the view-binding generator writes it. */
public final class CameraBinding {
    /**
     * Top view of the inflated layout, returned by getRoot. bind casts its argument to
     * RelativeLayout, so a layout whose top element is another type fails with ClassCastException
     * before any field is set.
     */
    private final RelativeLayout rootView;
    public final ImageView camBackpress;
    public final ImageView flashButton;
    public final LinearLayout grid;
    public final ImageView gridimage;
    public final TextView gridtext;
    public final CameraView camView;
    public final FrameLayout framLayout;
    public final FrameLayout darkLayout;
    public final LinearLayout textCapture;
    public final View centerLine;
    public final View camflash;
    public final View view;
    public final TextView hintView;
    public final ProgressBar loadingView;
    public final TextView captureButton;
    public final TextView docOptions;
    public final TextView passportOptions;
    public final TextView singleModeView;
    public final TextView modeView;
    public final TextView titleView;
    public final TextView guideView;
    public final TextView frameView;
    public final TextView captionView;
    public final TextView helpView;
    public final LinearLayout document;
    public final View documentview;
    public final LinearLayout idCard;
    public final View idcardview;
    public final LinearLayout passport;
    public final View passpotview;
    public final ConstraintLayout gallery;
    public final ImageView capture;
    public final RelativeLayout picList;
    public final RelativeLayout topPicList;
    public final RoundedImageView topPicListRound;
    public final RelativeLayout bottomPicList;
    public final RoundedImageView bottomPicListRound;
    public final TextView size;
    public final LottieAnimationView nextButton;

    /**
     * After rootView, the parameters follow the alphabetical order of their ids, not the order the
     * fields are declared in. Many of them share a type, such as View or ImageView. An argument
     * moved out of place in bind therefore still compiles but stores the wrong view in a field.
     */
    public CameraBinding(RelativeLayout rootView, RelativeLayout bottomPicList, RoundedImageView bottomPicListRound, ImageView camBackpress, CameraView camView, View camflash, ImageView capture, View centerLine, FrameLayout darkLayout, LinearLayout document, View documentview, ImageView flashButton, FrameLayout framLayout, ConstraintLayout gallery, LinearLayout grid, ImageView gridimage, TextView gridtext, LinearLayout idCard, View idcardview, LottieAnimationView nextButton, LinearLayout passport, View passpotview, RelativeLayout picList, TextView size, LinearLayout textCapture, RelativeLayout topPicList, RoundedImageView topPicListRound, View view) {
        this.rootView = rootView;
        this.bottomPicList = bottomPicList;
        this.bottomPicListRound = bottomPicListRound;
        this.camBackpress = camBackpress;
        this.camView = camView;
        this.camflash = camflash;
        this.capture = capture;
        this.centerLine = centerLine;
        this.darkLayout = darkLayout;
        this.document = document;
        this.documentview = documentview;
        this.flashButton = flashButton;
        this.framLayout = framLayout;
        this.gallery = gallery;
        this.grid = grid;
        this.gridimage = gridimage;
        this.gridtext = gridtext;
        this.idCard = idCard;
        this.idcardview = idcardview;
        this.nextButton = nextButton;
        this.passport = passport;
        this.passpotview = passpotview;
        this.picList = picList;
        this.size = size;
        this.textCapture = textCapture;
        this.topPicList = topPicList;
        this.topPicListRound = topPicListRound;
        this.view = view;
        // These views are not constructor parameters; the constructor finds them through the root
        // it is given. A caller that builds the binding directly gets null for any of these ids
        // the tree lacks. A null root throws NullPointerException here, after the earlier fields
        // have already been assigned.
        this.hintView = rootView.findViewById(R.id.hintView);
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.captureButton = rootView.findViewById(R.id.captureButton);
        this.docOptions = rootView.findViewById(R.id.docOptions);
        this.passportOptions = rootView.findViewById(R.id.passportOptions);
        this.singleModeView = rootView.findViewById(R.id.singleModeView);
        this.modeView = rootView.findViewById(R.id.modeView);
        this.titleView = rootView.findViewById(R.id.titleView);
        this.guideView = rootView.findViewById(R.id.guideView);
        this.frameView = rootView.findViewById(R.id.frameView);
        this.captionView = rootView.findViewById(R.id.captionView);
        this.helpView = rootView.findViewById(R.id.helpView);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout parameters from a
     * container.
     */
    public static CameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own top view rather
        // than the parent, which is the view bind needs to cast. Passing the parent still lets the
        // inflater give the root layout parameters that suit that parent.
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        // The view is attached by hand after inflation. parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static CameraBinding bind(View root) {
        // findViewById searches root and all its descendants and returns null for an id it does
        // not find. Nothing here checks the result, so a field is null if the layout lacks its id.
        // The field framLayout is read from the id fram_layout.
        return new CameraBinding((RelativeLayout) root, root.findViewById(R.id.bottomPicList), root.findViewById(R.id.bottomPicListRound), root.findViewById(R.id.camBackpress), root.findViewById(R.id.camView), root.findViewById(R.id.camflash), root.findViewById(R.id.capture), root.findViewById(R.id.centerLine), root.findViewById(R.id.darkLayout), root.findViewById(R.id.document), root.findViewById(R.id.documentview), root.findViewById(R.id.flashButton), root.findViewById(R.id.fram_layout), root.findViewById(R.id.gallery), root.findViewById(R.id.grid), root.findViewById(R.id.gridimage), root.findViewById(R.id.gridtext), root.findViewById(R.id.idCard), root.findViewById(R.id.idcardview), root.findViewById(R.id.nextButton), root.findViewById(R.id.passport), root.findViewById(R.id.passpotview), root.findViewById(R.id.picList), root.findViewById(R.id.size), root.findViewById(R.id.textCapture), root.findViewById(R.id.topPicList), root.findViewById(R.id.topPicListRound), root.findViewById(R.id.view));
    }
}
