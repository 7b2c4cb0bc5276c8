/*
 * Wraps the views of the editor layout in one object with final fields. inflate builds the tree
 * from R.layout.editor, adds it to a parent if asked, and passes the root to bind. bind looks each
 * view up by id and passes the results to the constructor in field order. The fields hold a top
 * bar, a selection bar with a CheckBox and a count text, a RecyclerView inside a RelativeLayout, a
 * run of paired LinearLayout and ImageView filter entries, further panels of ImageViews, a row of
 * Buttons and a FrameLayout. Nothing is configured on these views; the binding only holds
 * references to them.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of editor, written as the view-binding generator writes it. */
public final class EditorBinding {
    /**
     * Returned by getRoot. bind casts to LinearLayout, so the editor layout's top element must be
     * a LinearLayout or binding throws ClassCastException.
     */
    private final LinearLayout rootView;
    public final ImageView backPress;
    public final TextView docNameText;
    public final Button nextButton;
    public final LinearLayout selectionBar;
    /**
     * The only CheckBox in this binding; its checked state is read and set through this field,
     * because the binding itself adds no listener.
     */
    public final CheckBox checkimage;
    public final TextView selectedCountText;
    public final LinearLayout selectionOptions;
    public final RelativeLayout imageView;
    /**
     * The binding only stores this reference and sets nothing on it, so any adapter or layout
     * manager comes from elsewhere.
     */
    public final RecyclerView recyclerView;
    public final LinearLayout stickerPanel;
    public final LinearLayout filterLayout;
    /**
     * Filter entries come in pairs, a LinearLayout field followed by its ImageView field, each
     * with its own id. A new entry needs both fields, both parameters and both lookups in bind,
     * kept in the same order.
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
    /**
     * crossBtnFltr and filterdone have ids separate from crossBtn and deleteConformBtn further
     * down. A listener set on one of them does not reach the other.
     */
    public final ImageView crossBtnFltr;
    public final ImageView filterdone;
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
    public final Button deleteBtn;
    public final Button applyFilterbutton;
    public final FrameLayout saveLayout;

    /**
     * The parameters match the order the fields are declared in, and bind passes its lookups in
     * exactly this order. Many adjacent parameters share a type, so a swap on one side compiles
     * but stores views in the wrong fields.
     */
    public EditorBinding(LinearLayout rootView, ImageView backPress, TextView docNameText, Button nextButton, LinearLayout selectionBar, CheckBox checkimage, TextView selectedCountText, LinearLayout selectionOptions, RelativeLayout imageView, RecyclerView recyclerView, LinearLayout stickerPanel, LinearLayout filterLayout, LinearLayout filterZero, ImageView filterZeroImage, LinearLayout filterFirst, ImageView filterFirstImage, LinearLayout filterSec, ImageView filterSecImage, LinearLayout filterFourth, ImageView filterFourthImage, LinearLayout filter5, ImageView filter5Image, LinearLayout filter7, ImageView filter7Image, LinearLayout filter9, ImageView filter9Image, LinearLayout filter10, ImageView filter10Image, ImageView crossBtnFltr, ImageView filterdone, LinearLayout deleteLayout, ImageView crossBtn, ImageView deleteConformBtn, LinearLayout signatureLayout, ImageView signatureImage, TextView signaturePlaceholder, ImageView signCancelBtn, ImageView signConformBtn, LinearLayout toolsLayout, Button filterBtn, Button signBtn, Button deleteBtn, Button applyFilterbutton, FrameLayout saveLayout) {
        this.rootView = rootView;
        this.backPress = backPress;
        this.docNameText = docNameText;
        this.nextButton = nextButton;
        this.selectionBar = selectionBar;
        this.checkimage = checkimage;
        this.selectedCountText = selectedCountText;
        this.selectionOptions = selectionOptions;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.stickerPanel = stickerPanel;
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
        this.crossBtnFltr = crossBtnFltr;
        this.filterdone = filterdone;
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
        this.deleteBtn = deleteBtn;
        this.applyFilterbutton = applyFilterbutton;
        this.saveLayout = saveLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand with no parent. The root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    public static EditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static EditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout's root rather than the
        // parent, which keeps the cast in bind valid. Passing the parent still gives the root
        // layout parameters that suit it.
        View root = inflater.inflate(R.layout.editor, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static EditorBinding bind(View root) {
        // findViewById returns null for an id the tree lacks, and the value is passed on
        // unchecked. Any field can therefore be null if the layout drops its id.
        return new EditorBinding((LinearLayout) root, root.findViewById(R.id.backPress), root.findViewById(R.id.docNameText), root.findViewById(R.id.nextButton), root.findViewById(R.id.selectionBar), root.findViewById(R.id.checkimage), root.findViewById(R.id.selectedCountText), root.findViewById(R.id.selectionOptions), root.findViewById(R.id.imageView), root.findViewById(R.id.recyclerView), root.findViewById(R.id.stickerPanel), root.findViewById(R.id.filterLayout), root.findViewById(R.id.filterZero), root.findViewById(R.id.filterZeroImage), root.findViewById(R.id.filterFirst), root.findViewById(R.id.filterFirstImage), root.findViewById(R.id.filterSec), root.findViewById(R.id.filterSecImage), root.findViewById(R.id.filterFourth), root.findViewById(R.id.filterFourthImage), root.findViewById(R.id.filter5), root.findViewById(R.id.filter5Image), root.findViewById(R.id.filter7), root.findViewById(R.id.filter7Image), root.findViewById(R.id.filter9), root.findViewById(R.id.filter9Image), root.findViewById(R.id.filter10), root.findViewById(R.id.filter10Image), root.findViewById(R.id.crossBtnFltr), root.findViewById(R.id.filterdone), root.findViewById(R.id.deleteLayout), root.findViewById(R.id.crossBtn), root.findViewById(R.id.deleteConformBtn), root.findViewById(R.id.signatureLayout), root.findViewById(R.id.signatureImage), root.findViewById(R.id.signaturePlaceholder), root.findViewById(R.id.signCancelBtn), root.findViewById(R.id.signConformBtn), root.findViewById(R.id.toolsLayout), root.findViewById(R.id.filterBtn), root.findViewById(R.id.signBtn), root.findViewById(R.id.deleteBtn), root.findViewById(R.id.applyFilterbutton), root.findViewById(R.id.saveLayout));
    }
}
