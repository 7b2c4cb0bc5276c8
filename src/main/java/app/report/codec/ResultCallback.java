/*
 * Serves as one callback object for three screens. The constructor's target is cast to Home,
 * Gallery or Camera depending on which callback runs, so an instance must hold the type that
 * matches the callback it is registered for, or the cast fails. Permission results may open a
 * dialog. Selection changes update the gallery's bottom panel, adapter and counter, and camera
 * bitmaps are added as new pages.
 */
package app.report.codec;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import app.adapter.SignListAdapter;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.GalleryBinding;
import app.click.HideViewListener;
import app.click.ShowViewListener;
import app.click.SlideInRunnable;
import app.gallery.ImageRemoveListener;

import android.graphics.Bitmap;

import app.gallery.AddImageCoroutine;
import app.model.BitmapModel;

import com.otaliastudios.cameraview.BitmapCallback;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Home;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Gallery;


import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ResultCallback implements ActivityResultCallback, Observer, BitmapCallback {
    public final Object target;

    public ResultCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onActivityResult(Object value) {
        Home this_ = (Home) target;
        Map result = (Map) value;
        // Set when at least one requested permission was not granted
        boolean anyDenied = false;
        // The map holds each requested permission with its granted flag. The loop stops at the
        // first false, and an empty map leaves anyDenied false, so no dialog appears.
        if (!result.isEmpty()) {
            Iterator iterator = result.entrySet().iterator();
            while (iterator.hasNext()) {
                if (!(Boolean) ((Map.Entry) iterator.next()).getValue()) {
                    anyDenied = true;
                    break;
                }
            }
        }
        if (anyDenied) {
            app.click.DialogUtils.Companion.showAllFilesPermissionDialog(this_.requireContext(), this_.getPermissionLauncher());
        }
    }

    @Override
    public void onChanged(Object value) {
        Gallery this_ = (Gallery) target;
        List imagesSelected = (List) value;
        this_.setBitmapModels(imagesSelected);
        if (!imagesSelected.isEmpty()) {
            // The panel appears only when it is GONE. It starts transparent, then slides up from
            // one panel height below while fading in.
            if (this_.getBinding().bottomLay.getVisibility() == 8) {
                CardView bottomLay = this_.getBinding().bottomLay;
                bottomLay.setVisibility(View.VISIBLE);
                bottomLay.setAlpha(0.0f);
                // A height of 0 means the panel is not laid out yet. The slide-in is therefore
                // posted to run after layout.
                if (bottomLay.getHeight() > 0) {
                    bottomLay.setTranslationY(bottomLay.getHeight());
                    bottomLay.animate().translationY(0.0f).alpha(1.0f).setListener(new ShowViewListener(bottomLay));
                } else {
                    bottomLay.post(new SlideInRunnable(bottomLay));
                }
            }
            // The adapter is rebuilt on every non-empty change, with a remove listener that holds
            // the same list.
            this_.setSignListAdapter(new SignListAdapter(imagesSelected, this_.requireContext(), new ImageRemoveListener(this_, imagesSelected)));
            this_.getBinding().recyclerViewSelected.setAdapter(this_.getSignListAdapter());
        } else if (this_.getBinding().bottomLay.getVisibility() == 0) {
            CardView bottomLay = this_.getBinding().bottomLay;
            bottomLay.animate().translationY(bottomLay.getHeight()).alpha(0.0f).setListener(new HideViewListener(bottomLay));
        }
        GalleryBinding binding = this_.getBinding();
        // With three selected images, the counter reads "(3) " followed by the selected_images
        // string.
        String str = "(" + imagesSelected.size() + ") " + this_.getString(R.string.selected_images);
        binding.selectedCounter.setText(str);
    }

    /** A picture the camera took: it becomes the next page of the scan. */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        Camera camera = (Camera) target;
        // A null bitmap is ignored, so no page is added.
        if (bitmap != null) {
            new AddImageCoroutine(camera.getImagesViewModel(), new BitmapModel(bitmap, null, false, "", 0f, false, false, false)).run();
        }
    }
}
