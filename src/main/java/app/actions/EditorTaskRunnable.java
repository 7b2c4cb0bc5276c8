package app.actions;

import android.graphics.Bitmap;
import android.widget.ImageView;

import app.click2.CropperUtils;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import kotlin.jvm.internal.Intrinsics;
import app.gesture.e3_2;
import app.gesture.o4_2;
import zoom.ZoomImageView;

/**
 * mode 0 expects an Editor. Any other value expects an eg.a_2 that must also be an eg.b_2 when
 * e3_2.F is true.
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
                ImageView imageView = Editor.previewImageView;
                Intrinsics.checkNotNullParameter(editor, "this$0");
                // Re-applies the current filter to the selected page. selectedIndex must lie
                // within imageViews, and selectedBitmap must be non-null.
                ZoomImageView zoomImageView = (ZoomImageView)editor.imageViews.get(editor.selectedIndex);
                Bitmap bitmap = editor.selectedBitmap;
                Intrinsics.checkNotNull(bitmap);
                zoomImageView.setImageBitmap(CropperUtils.Companion.applyFilter(editor.currentPage, bitmap));
                return;
            default:
                eg.a_2 holder = (eg.a_2)obj;
                // Registers the JavaScript bridge on the referenced WebView while it is still alive
                if (e3_2.F) {
                    eg.b_2 webViewHolder = (eg.b_2)holder;
                    // Both k and the object its get returns must be non-null; otherwise nothing is
                    // registered.
                    if (webViewHolder.k != null && webViewHolder.k.get() != null) {
                        webViewHolder.k.get().addJavascriptInterface(new o4_2(), "UXCam");
                    }
                }
                return;
        }
    }
}
