/*
 * Holds direct references to the views of the doc_editor layout, so callers reach them without
 * repeated lookups. inflate creates the tree from R.layout.doc_editor, adds it to a parent if
 * asked, and passes the new root to bind. bind finds every view by id in one pass and hands the
 * results to the constructor, which stores them in final fields. The fields fall into a top bar, a
 * preview area with a FrameLayout over it, a run of paired LinearLayout and ImageView filter
 * entries, two panels that each hold ImageViews, and a row of Buttons.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of doc_editor, written as the view-binding generator writes it. */
public final class DocEditorBinding {
    /**
     * Returned by getRoot. bind casts its argument to LinearLayout, so the layout's top element
     * must be a LinearLayout or binding fails with ClassCastException.
     */
    private final LinearLayout rootView;
    public final ImageView backButton;
    public final TextView pageCountText;
    public final Button saveButton;
    public final FrameLayout relativeimage;
    public final ImageView preview;
    public final FrameLayout stickerContainer;
    public final LinearLayout filterLayout;
    /**
     * Each filter entry is a LinearLayout field followed by its ImageView field, each with its own
     * id. Adding an entry needs both fields, both constructor parameters, both lookups in bind and
     * matching ids in the layout.
     */
    public final LinearLayout filterZero;
    public final ImageView filterZeroImage;
    public final LinearLayout filterFirst;
    public final ImageView filterFirstImage;
    public final LinearLayout filterSec;
    public final ImageView filterSecImage;
    public final LinearLayout filterFourth;
    public final ImageView filterFourthImage;
    public final LinearLayout filter5;
    public final ImageView filter5Image;
    public final LinearLayout filter7;
    public final ImageView filter7Image;
    public final LinearLayout filter9;
    public final ImageView filter9Image;
    public final LinearLayout filter10;
    public final ImageView filter10Image;
    public final LinearLayout filterBar;
    public final ImageView filterCancel;
    public final LinearLayout deleteLayout;
    public final ImageView crossBtn;
    public final ImageView deleteConformBtn;
    public final LinearLayout signatureLayout;
    public final ImageView signatureImage;
    public final TextView signaturePlaceholder;
    public final ImageView signCancelBtn;
    public final ImageView signConformBtn;
    public final LinearLayout toolsLayout;
    public final Button filterBtn;
    public final Button signBtn;
    public final Button deleteButton;

    /**
     * The parameters follow the order the fields are declared in, and bind supplies its lookups in
     * that same order. Neighbouring parameters often share a type, so reordering only one side
     * still compiles but stores views in the wrong fields.
     */
    public DocEditorBinding(LinearLayout rootView, ImageView backButton, TextView pageCountText, Button saveButton, FrameLayout relativeimage, ImageView preview, FrameLayout stickerContainer, LinearLayout filterLayout, LinearLayout filterZero, ImageView filterZeroImage, LinearLayout filterFirst, ImageView filterFirstImage, LinearLayout filterSec, ImageView filterSecImage, LinearLayout filterFourth, ImageView filterFourthImage, LinearLayout filter5, ImageView filter5Image, LinearLayout filter7, ImageView filter7Image, LinearLayout filter9, ImageView filter9Image, LinearLayout filter10, ImageView filter10Image, LinearLayout filterBar, ImageView filterCancel, LinearLayout deleteLayout, ImageView crossBtn, ImageView deleteConformBtn, LinearLayout signatureLayout, ImageView signatureImage, TextView signaturePlaceholder, ImageView signCancelBtn, ImageView signConformBtn, LinearLayout toolsLayout, Button filterBtn, Button signBtn, Button deleteButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.pageCountText = pageCountText;
        this.saveButton = saveButton;
        this.relativeimage = relativeimage;
        this.preview = preview;
        this.stickerContainer = stickerContainer;
        this.filterLayout = filterLayout;
        this.filterZero = filterZero;
        this.filterZeroImage = filterZeroImage;
        this.filterFirst = filterFirst;
        this.filterFirstImage = filterFirstImage;
        this.filterSec = filterSec;
        this.filterSecImage = filterSecImage;
        this.filterFourth = filterFourth;
        this.filterFourthImage = filterFourthImage;
        this.filter5 = filter5;
        this.filter5Image = filter5Image;
        this.filter7 = filter7;
        this.filter7Image = filter7Image;
        this.filter9 = filter9;
        this.filter9Image = filter9Image;
        this.filter10 = filter10;
        this.filter10Image = filter10Image;
        this.filterBar = filterBar;
        this.filterCancel = filterCancel;
        this.deleteLayout = deleteLayout;
        this.crossBtn = crossBtn;
        this.deleteConformBtn = deleteConformBtn;
        this.signatureLayout = signatureLayout;
        this.signatureImage = signatureImage;
        this.signaturePlaceholder = signaturePlaceholder;
        this.signCancelBtn = signCancelBtn;
        this.signConformBtn = signConformBtn;
        this.toolsLayout = toolsLayout;
        this.filterBtn = filterBtn;
        this.signBtn = signBtn;
        this.deleteButton = deleteButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching.
     */
    public static DocEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DocEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Never inflates with attachToRoot true. In that case the inflater would return the
        // parent, and bind would cast and search the wrong view.
        View root = inflater.inflate(R.layout.doc_editor, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DocEditorBinding bind(View root) {
        // Each id is looked up once, searching root and its descendants. A missing id yields null,
        // which is stored as is, so a field is only present if the layout defines its id.
        return new DocEditorBinding((LinearLayout) root, root.findViewById(R.id.backButton), root.findViewById(R.id.pageCountText), root.findViewById(R.id.saveButton), root.findViewById(R.id.relativeimage), root.findViewById(R.id.preview), root.findViewById(R.id.stickerContainer), root.findViewById(R.id.filterLayout), root.findViewById(R.id.filterZero), root.findViewById(R.id.filterZeroImage), root.findViewById(R.id.filterFirst), root.findViewById(R.id.filterFirstImage), root.findViewById(R.id.filterSec), root.findViewById(R.id.filterSecImage), root.findViewById(R.id.filterFourth), root.findViewById(R.id.filterFourthImage), root.findViewById(R.id.filter5), root.findViewById(R.id.filter5Image), root.findViewById(R.id.filter7), root.findViewById(R.id.filter7Image), root.findViewById(R.id.filter9), root.findViewById(R.id.filter9Image), root.findViewById(R.id.filter10), root.findViewById(R.id.filter10Image), root.findViewById(R.id.filterBar), root.findViewById(R.id.filterCancel), root.findViewById(R.id.deleteLayout), root.findViewById(R.id.crossBtn), root.findViewById(R.id.deleteConformBtn), root.findViewById(R.id.signatureLayout), root.findViewById(R.id.signatureImage), root.findViewById(R.id.signaturePlaceholder), root.findViewById(R.id.signCancelBtn), root.findViewById(R.id.signConformBtn), root.findViewById(R.id.toolsLayout), root.findViewById(R.id.filterBtn), root.findViewById(R.id.signBtn), root.findViewById(R.id.deleteButton));
    }
}
