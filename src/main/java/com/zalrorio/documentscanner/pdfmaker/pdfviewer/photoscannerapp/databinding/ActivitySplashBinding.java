/*
 * Holds the views of the splash layout: an animation, a native ad frame, a start button and a
 * waiting text. The constructor is private, so instances come only from inflate or bind. bind
 * looks each view up by id.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of activity_splash, written as the view-binding generator writes it. */
public final class ActivitySplashBinding {
    private final LinearLayout rootView;
    public final LottieAnimationView lottie;
    public final FrameLayout nativeAdContainer;
    public final Button startBtn;
    public final TextView waitingTxt;

    /**
     * Private, so every instance goes through bind and its id lookups.
     */
    private ActivitySplashBinding(LinearLayout rootView, LottieAnimationView lottie, FrameLayout nativeAdContainer,
            Button startBtn, TextView waitingTxt) {
        this.rootView = rootView;
        this.lottie = lottie;
        this.nativeAdContainer = nativeAdContainer;
        this.startBtn = startBtn;
        this.waitingTxt = waitingTxt;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout attributes are not turned into layout
        // params. Unlike the other bindings, there is no overload taking a parent.
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    public static ActivitySplashBinding bind(View root) {
        // A root that is not a LinearLayout fails the cast; an id absent from the layout leaves
        // its field null.
        return new ActivitySplashBinding((LinearLayout) root, root.findViewById(R.id.lottie),
                root.findViewById(R.id.nativeAdContainer), root.findViewById(R.id.startBtn),
                root.findViewById(R.id.waitingTxt));
    }
}
