/*
 * Re-renders the Editor's selected page by filtering selectedBitmap with the filter number held in
 * currentPage, then places the result in the image view at selectedIndex.
 */
package app.actions;

import android.graphics.Bitmap;

import app.click.CropperUtils;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import kotlin.jvm.internal.Intrinsics;
import zoom.ZoomImageView;

/**
 * mode 0 expects an Editor; any other mode does nothing.
 */
public final class EditorTaskRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public EditorTaskRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                Editor editor = (Editor)obj;
                // selectedIndex is read when run() executes, not when the runnable is built,
                // unlike FilterImageRunnable, which fixes its index up front; an index outside
                // imageViews throws.
                ZoomImageView zoomImageView = (ZoomImageView)editor.imageViews.get(editor.selectedIndex);
                Bitmap bitmap = editor.selectedBitmap;
                Intrinsics.checkNotNull(bitmap);
                zoomImageView.setImageBitmap(CropperUtils.Companion.applyFilter(editor.currentPage, bitmap));
                return;
            default:
                return;
        }
    }
}
