package com.applovin.exoplayer2.a;

import android.net.Uri;
import android.util.Log;
import android.view.GestureDetector;

import androidx.compose.ui.platform.t0_2;
import androidx.lifecycle.w_2;

import com.applovin.exoplayer2.l.p;
import com.github.barteksc.pdfviewer.PDFView;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.PdfViewFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import l7.g_2;

import app.actions.EditorClickListener;
import app.actions.ShareClickListener;

/**
 * The captured object's type depends on the entry point: l7.c_2 for a, b_2.a_2 for invoke,
 * PdfViewFragment for f, jb.a_2 for b.
 */
public final class o0_2 implements p.a_2, m7.b_2.a_2, fc.a_2.a_3, w_2 {
    public final Object c;

    public o0_2(Object obj) {
        this.c = obj;
    }

    @Override
    public final Object a() {
        return ((l7.c_2) this.c).d();
    }

    @Override
    public final void invoke(Object obj) {
        a_2.p((b_2.a_2) this.c, (b_2) obj);
    }

    @Override
    public final void f(Object obj) {
        PdfViewFragment pdfViewFragment = (PdfViewFragment) this.c;
        File file = (File) obj;
        int i = PdfViewFragment.defaultCode;
        Log.d("dev123", "onCreateView:cdccsc " + file);
        pdfViewFragment.getBinding().fileNameText.setText(file.getName());
        pdfViewFragment.pdfFile = file;
        Uri fromFile = Uri.fromFile(file);
        pdfViewFragment.getBinding().pdfView.I = true;
        pdfViewFragment.getBinding().pdfView.s();
        PDFView pDFView = pdfViewFragment.getBinding().pdfView;
        // The fields set below are read back by the calls that follow, so each must be assigned
        // before its copy step runs.
        PDFView.a_2 configurator = pDFView.new a_2(new v6.a_2(fromFile));
        configurator.b = true;
        configurator.f = false;
        configurator.c = true;
        configurator.e = 0;
        configurator.g = false;
        configurator.h = null;
        configurator.i = true;
        configurator.j = 10;
        configurator.d = new s_2(pdfViewFragment);
        pDFView.s();
        PDFView.a(pDFView);
        PDFView.d(pDFView);
        PDFView.e(pDFView, configurator.d);
        PDFView.f(pDFView);
        PDFView.g(pDFView);
        PDFView.h(pDFView);
        PDFView.i(pDFView);
        q6.d_2 touchHandler = pDFView.i;
        touchHandler.g = configurator.b;
        GestureDetector gestureDetector = touchHandler.e;
        // Double tap is attached only when c is true. Passing null otherwise removes any listener
        // attached earlier.
        if (configurator.c) {
            gestureDetector.setOnDoubleTapListener(touchHandler);
        } else {
            gestureDetector.setOnDoubleTapListener(null);
        }
        PDFView.j(pDFView, configurator.e);
        // f holds the opposite sense of vertical swiping, so false here gives vertical swipe.
        pDFView.setSwipeVertical(!configurator.f);
        pDFView.J = configurator.g;
        PDFView.k(pDFView);
        pDFView.K = configurator.i;
        PDFView.b(pDFView, configurator.j);
        PDFView.c(pDFView);
        // The last step is posted to the view's queue, so it runs on the UI thread after this
        // method returns.
        pDFView.post(new com.github.barteksc.pdfviewer.a_2(configurator));
        pdfViewFragment.getBinding().pdfView.setSystemUiVisibility(5894);
        // New click listeners are attached on each delivery and replace the earlier ones.
        pdfViewFragment.getBinding().editButton.setOnClickListener(new EditorClickListener(1, pdfViewFragment));
        pdfViewFragment.getBinding().shareButton.setOnClickListener(new ShareClickListener(1, pdfViewFragment));
    }

    @Override
    public final void b(fc.b_2 provider) {
        jb.a_2 proxy = (jb.a_2) this.c;
        t0_2 logger = t0_2.e;
        logger.h("AnalyticsConnector now available.");
        db.a_2 connector = (db.a_2) provider.get();
        g_2 eventLogger = new g_2(connector);
        jb.b_2 listener = new jb.b_2();
        // "clx" is tried first. "crash" is tried only when that returns null.
        db.b_2 handle = connector.b("clx", listener);
        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }
            handle = connector.b("crash", listener);
            if (handle != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
            }
        }
        // A null handle after both attempts means neither origin accepted the listener.
        if (handle != null) {
            logger.h("Registered Firebase Analytics listener.");
            lb.d_2 breadcrumbReceiver = new lb.d_2();
            lb.c_2 eventReceiver = new lb.c_2(eventLogger, TimeUnit.MILLISECONDS);
            // Under the proxy lock every handler already in proxy.c is added to the new breadcrumb
            // receiver before proxy.b points to it.
            synchronized (proxy) {
                for (mb.a_2 handler : (ArrayList<mb.a_2>) proxy.c) {
                    breadcrumbReceiver.a(handler);
                }
                listener.b = breadcrumbReceiver;
                listener.a = eventReceiver;
                proxy.b = breadcrumbReceiver;
                proxy.a = eventReceiver;
            }
            return;
        }
        logger.o("Could not register Firebase Analytics listener; a listener is already registered.", null);
    }
}
