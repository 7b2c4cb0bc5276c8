package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.IOException;

/**
 * Stand-in for the PDF viewer widget: only the members the app calls. Pages are drawn with the
 * platform PdfRenderer into a vertical scrolling list; swipe, double-tap and annotation options
 * are kept but not acted on.
 */
public class PDFView extends ScrollView {
    private final LinearLayout pages;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    /** Drops the pages shown so far. */
    public void recycle() {
        pages.removeAllViews();
        pageCount = 0;
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final Uri uri;
        private int defaultPage;
        private int spacing;

        Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableSwipe(boolean enable) { return this; }
        public Configurator swipeHorizontal(boolean horizontal) { return this; }
        public Configurator enableDoubletap(boolean enable) { return this; }
        public Configurator enableAnnotationRendering(boolean enable) { return this; }
        public Configurator password(String password) { return this; }
        public Configurator enableAntialiasing(boolean enable) { return this; }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /** Renders every page at the view's width (or 1080 px before layout), from defaultPage. */
        public void load() {
            recycle();
            try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(uri, "r");
                 PdfRenderer renderer = new PdfRenderer(fd)) {
                pageCount = renderer.getPageCount();
                int width = getWidth() > 0 ? getWidth() : 1080;
                for (int i = 0; i < pageCount; i++) {
                    PdfRenderer.Page page = renderer.openPage(i);
                    int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    page.close();
                    ImageView view = new ImageView(getContext());
                    view.setAdjustViewBounds(true);
                    view.setImageBitmap(bitmap);
                    view.setPadding(0, 0, 0, spacing);
                    pages.addView(view);
                }
            } catch (IOException e) {
                pageCount = 0;
            }
            post(() -> scrollTo(0, defaultPage < pages.getChildCount() ? pages.getChildAt(defaultPage).getTop() : 0));
        }
    }
}
