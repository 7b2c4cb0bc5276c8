/*
 * Filters the Editor's selectedBitmap with the filter number in currentPage and shows the result
 * in the image view at an index fixed at construction.
 */
package app.actions;

import android.graphics.Bitmap;

import app.click.CropperUtils;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import kotlin.jvm.internal.Intrinsics;
import zoom.ZoomImageView;

public final class FilterImageRunnable implements Runnable {
    public final Editor editor;
    public final int index;

    public FilterImageRunnable(Editor editor, int i) {
        this.editor = editor;
        this.index = i;
    }

    @Override
    public final void run() {
        Editor editor = this.editor;
        ZoomImageView zoomImageView = (ZoomImageView)editor.imageViews.get(index);
        Bitmap bitmap = editor.selectedBitmap;
        // selectedBitmap must be set before run(); a null throws NullPointerException here.
        Intrinsics.checkNotNull(bitmap);
        zoomImageView.setImageBitmap(CropperUtils.Companion.applyFilter(editor.currentPage, bitmap));
    }
}
