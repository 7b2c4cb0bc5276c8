package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lowagie.text.pdf.PdfReader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer widget (a renderer, not rebuilt): only the members the app calls.
 * It reads the document's page count with OpenPDF and shows one plain white A4-shaped tile per
 * page, numbered, in a vertical scrolling list. Swipe, double-tap, annotation and antialiasing
 * options are accepted and not acted on.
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
        private String password;

        Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator enableSwipe(boolean enable) { return this; }
        public Configurator swipeHorizontal(boolean horizontal) { return this; }
        public Configurator enableDoubletap(boolean enable) { return this; }
        public Configurator enableAnnotationRendering(boolean enable) { return this; }
        public Configurator enableAntialiasing(boolean enable) { return this; }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        /** Shows a tile per page and scrolls to defaultPage; an unreadable file shows none. */
        public void load() {
            recycle();
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                PdfReader reader = new PdfReader(in, password == null ? null : password.getBytes());
                pageCount = reader.getNumberOfPages();
                reader.close();
            } catch (IOException e) {
                pageCount = 0;
            }
            int width = getWidth() > 0 ? getWidth() : 1080;
            for (int i = 1; i <= pageCount; i++) {
                TextView page = new TextView(getContext());
                page.setBackgroundColor(Color.WHITE);
                page.setTextColor(Color.DKGRAY);
                page.setGravity(Gravity.CENTER);
                page.setText(String.valueOf(i));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 297 / 210);
                params.bottomMargin = spacing;
                pages.addView(page, params);
            }
            post(() -> scrollTo(0, defaultPage < pages.getChildCount() ? pages.getChildAt(defaultPage).getTop() : 0));
        }
    }
}
