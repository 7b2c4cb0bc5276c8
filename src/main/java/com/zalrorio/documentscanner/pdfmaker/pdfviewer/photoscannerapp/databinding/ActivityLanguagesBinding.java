/*
 * Holds the views of the language screen's layout: a back image, a done button and the language
 * list. inflate builds the layout and then hands it to bind, which looks each view up by id. bind
 * can also take a view inflated elsewhere.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of activity_languages, written as the view-binding generator writes it. */
public final class ActivityLanguagesBinding {
    private final LinearLayout rootView;
    public final ImageView backGone;
    public final Button done;
    public final RecyclerView langRecyclerView;

    public ActivityLanguagesBinding(LinearLayout rootView, ImageView backGone, Button done, RecyclerView langRecyclerView) {
        this.rootView = rootView;
        this.backGone = backGone;
        this.done = done;
        this.langRecyclerView = langRecyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLanguagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLanguagesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so parent only supplies layout params; adding happens
        // below, only when asked, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.activity_languages, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityLanguagesBinding bind(View root) {
        // The root must be a LinearLayout or the cast throws. findViewById gives null for an id
        // the layout lacks, and that null is stored as is.
        return new ActivityLanguagesBinding((LinearLayout) root, root.findViewById(R.id.backGone), root.findViewById(R.id.done), root.findViewById(R.id.langRecyclerView));
    }
}
