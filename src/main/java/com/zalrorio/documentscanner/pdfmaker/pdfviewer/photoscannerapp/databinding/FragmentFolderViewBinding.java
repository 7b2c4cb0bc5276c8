/*
 * Gives typed access to the fragment_folder_view layout: its LinearLayout root, the
 * folderbackpress image, the folderviewrecycle list and the nofiles text. Both inflate overloads
 * end in bind, the only place the views are looked up. Code holding a binding reads these final
 * fields rather than searching the tree again.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of fragment_folder_view, written as the view-binding generator writes it. */
public final class FragmentFolderViewBinding {
    private final LinearLayout rootView;
    public final ImageView folderbackpress;
    public final RecyclerView folderviewrecycle;
    public final TextView nofiles;

    public FragmentFolderViewBinding(LinearLayout rootView, ImageView folderbackpress, RecyclerView folderviewrecycle, TextView nofiles) {
        this.rootView = rootView;
        this.folderbackpress = folderbackpress;
        this.folderviewrecycle = folderviewrecycle;
        this.nofiles = nofiles;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFolderViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentFolderViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters for the root. Attaching is done
        // by hand on the next line, so the same root object is returned whichever way
        // attachToParent is set.
        View root = inflater.inflate(R.layout.fragment_folder_view, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentFolderViewBinding bind(View root) {
        // Arguments follow the constructor's order. The three children have different types, so a
        // swap would not compile.
        return new FragmentFolderViewBinding((LinearLayout) root, root.findViewById(R.id.folderbackpress), root.findViewById(R.id.folderviewrecycle), root.findViewById(R.id.nofiles));
    }
}
