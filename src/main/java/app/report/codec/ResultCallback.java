package app.report.codec;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.t0_2;
import androidx.lifecycle.Observer;

import app.adapter.SignListAdapter;
import app.binding.GalleryBinding;
import app.click2.HideViewListener;
import app.click2.ShowViewListener;
import app.click2.SlideInRunnable;
import app.gallery.ImageRemoveListener;

import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Home;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Gallery;

import gh.h_2;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nb.a0_2;
import nb.l0_2;

/**
 * Each callback casts target to a different type, so an instance must only be registered for the
 * callback that matches its target, or the cast throws ClassCastException.
 */
public final class ResultCallback implements lb.a_2, Continuation, ActivityResultCallback, Observer, p.a_2 {
    public final Object target;

    public ResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public void a(Bundle bundle) {
        ((jb.a_2) target).a.a(bundle);
    }

    @Override
    public void onActivityResult(Object value) {
        Home this_ = (Home) target;
        Map result = (Map) value;
        int i = Home.defaultCode;
        h_2.e(this_, "this$0");
        h_2.d(result, "result");
        // Set when at least one requested permission was not granted
        boolean anyDenied = false;
        if (!result.isEmpty()) {
            Iterator iterator = result.entrySet().iterator();
            while (iterator.hasNext()) {
                // Unboxing the permission result means a null value would throw a
                // NullPointerException. An empty result map leaves anyDenied false, so no dialog
                // is shown.
                if (!(Boolean) ((Map.Entry) iterator.next()).getValue()) {
                    anyDenied = true;
                    break;
                }
            }
        }
        if (anyDenied) {
            this_.getPermissionDialog().show(this_.X());
        }
    }

    @Override
    public void onChanged(Object value) {
        Gallery this_ = (Gallery) target;
        List imagesSelected = (List) value;
        int i = Gallery.stableCode;
        h_2.e(this_, "this$0");
        h_2.d(imagesSelected, "imagesSelected");
        this_.savedImages = imagesSelected;
        if (!imagesSelected.isEmpty()) {
            // 8 is View.GONE. The panel is animated in only when it was hidden, so repeated
            // selections do not restart the slide.
            if (this_.getBinding().bottomLay.getVisibility() == 8) {
                CardView bottomLay = this_.getBinding().bottomLay;
                h_2.d(bottomLay, "binding.bottomLay");
                bottomLay.setVisibility(View.VISIBLE);
                bottomLay.setAlpha(0.0f);
                // Before the first layout the height is 0, so the slide distance would be zero.
                // Posting defers the slide-in until the view has been measured.
                if (bottomLay.getHeight() > 0) {
                    bottomLay.setTranslationY(bottomLay.getHeight());
                    bottomLay.animate().translationY(0.0f).alpha(1.0f).setListener(new ShowViewListener(bottomLay));
                } else {
                    bottomLay.post(new SlideInRunnable(bottomLay));
                }
            }
            // The adapter is rebuilt on every change so the list and the remove listener hold the
            // current selection.
            this_.adapter = new SignListAdapter(imagesSelected, this_.X(), new ImageRemoveListener(this_, imagesSelected));
            this_.getBinding().selectedRecycler.setAdapter(this_.adapter);
        } else if (this_.getBinding().bottomLay.getVisibility() == 0) {
            CardView bottomLay = this_.getBinding().bottomLay;
            h_2.d(bottomLay, "binding.bottomLay");
            bottomLay.animate().translationY(bottomLay.getHeight()).alpha(0.0f).setListener(new HideViewListener(bottomLay));
        }
        GalleryBinding binding = this_.getBinding();
        // For example, three selected images give "(3) " followed by the localized label.
        String str = "(" + imagesSelected.size() + ") " + this_.s(R.string.selected_images);
        binding.selectedCountText.setText(str);
    }

    @Override
    public void invoke(Object value) {
        com.applovin.exoplayer2.a.a_2.h((com.applovin.exoplayer2.a.b_2.a_2) target, (com.applovin.exoplayer2.a.b_2) value);
    }

    @Override
    public Object then(Task task) {
        ((l0_2) this.target).getClass();
        boolean enqueued = true;
        if (task.isSuccessful()) {
            a0_2 result = (a0_2) task.getResult();
            t0_2 e = t0_2.e;
            e.h("Crashlytics report successfully enqueued to DataTransport: " + result.c());
            File file = result.b();
            // If the file cannot be deleted, this is only logged, and the report still counts as
            // enqueued.
            if (file.delete()) {
                e.h("Deleted report file: " + file.getPath());
            } else {
                e.o("Crashlytics could not delete report file: " + file.getPath(), null);
            }
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        // TRUE means the report was enqueued, even when its file could not be deleted. FALSE means
        // enqueueing failed and the file is left in place.
        return Boolean.valueOf(enqueued);
    }
}
