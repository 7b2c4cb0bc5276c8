/*
 * Opens the filter panel in one of two editor fragments, chosen by the mode fixed at construction.
 * In mode 0 it logs an analytics event and asks the DocEditor to render eight filtered thumbnails
 * into its binding's image views. It then shows that editor's filter layout and filter bar. In any
 * other mode it shows the Editor's filter layout, sets the editor's current page value to 5 and
 * displays filter 5.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;

import app.click.AnalyticsLogger;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;

/**
 * mode 0 expects a DocEditor and any other value an Editor.
 */
public final class ShowFiltersClickListener implements View.OnClickListener {
    public final int mode;
    public final androidx.fragment.app.Fragment target;

    public ShowFiltersClickListener(int i, androidx.fragment.app.Fragment fragment) {
        this.mode = i;
        this.target = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        androidx.fragment.app.Fragment fragment = this.target;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if the mode and the fragment type do not
                // match; the same holds for the Editor cast below.
                DocEditor docEditor = (DocEditor)fragment;
                // Each thumbnail slot gets its own filter number: 0, 1, 2, 4, 5, 7, 9 and 10.
                // Filters 3, 6 and 8 have no slot here.
                AnalyticsLogger.logEvent("DocEdit_Filter_Click");
                ImageView zeroImage = docEditor.getBinding().filterZeroImage;
                docEditor.loadFilteredThumbnail(zeroImage, 0);
                ImageView firstImage = docEditor.getBinding().filterFirstImage;
                docEditor.loadFilteredThumbnail(firstImage, 1);
                ImageView secImage = docEditor.getBinding().filterSecImage;
                docEditor.loadFilteredThumbnail(secImage, 2);
                ImageView fourthImage = docEditor.getBinding().filterFourthImage;
                docEditor.loadFilteredThumbnail(fourthImage, 4);
                ImageView fifthImage = docEditor.getBinding().filter5Image;
                docEditor.loadFilteredThumbnail(fifthImage, 5);
                ImageView seventhImage = docEditor.getBinding().filter7Image;
                docEditor.loadFilteredThumbnail(seventhImage, 7);
                ImageView ninthImage = docEditor.getBinding().filter9Image;
                docEditor.loadFilteredThumbnail(ninthImage, 9);
                ImageView tenthImage = docEditor.getBinding().filter10Image;
                docEditor.loadFilteredThumbnail(tenthImage, 10);
                // The thumbnails are requested before the filter panels are made visible (0 is
                // View.VISIBLE).
                docEditor.getBinding().filterLayout.setVisibility(View.VISIBLE);
                docEditor.getBinding().filterBar.setVisibility(View.VISIBLE);
                return;
            default:
                Editor editor = (Editor)fragment;
                // Only the filter layout is shown on this path; the filter bar's visibility is
                // left as it was.
                editor.getBinding().filterLayout.setVisibility(View.VISIBLE);
                // currentPage must match the filter passed to displayFilters, so the filter
                // runnables apply filter 5.
                editor.currentPage = 5;
                editor.displayFilters(5);
                return;
        }
    }
}
