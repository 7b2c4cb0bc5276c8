package app.gallery;

import android.util.Log;
import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper;

import app.adapter.ThumbnailAdapter;
import app.click2.AnalyticsLogger;
import app.click2.CropperUtils;
import app.click2.GetCroppedListCoroutine;
import d0.t2_2;

import java.util.List;

import ph.f_2;
import ph.m0_2;

/**
 * Starts building the cropped list from the images and hands the result to a CroppingCallback.
 */
public final class CropperNextClickListener implements View.OnClickListener {
    public final List images;
    public final Cropper cropper;

    public CropperNextClickListener(Cropper cropper, List list) {
        this.cropper = cropper;
        this.images = list;
    }

    @Override
    public void onClick(View view) {
        Cropper cropper = this.cropper;
        AnalyticsLogger.logEvent("Cropping_Next_Button");
        // The button is disabled before the job starts so repeated taps cannot start a second job.
        // Nothing here enables it again.
        cropper.getBinding().nextButton.setEnabled(false);
        // Resets the shared thumbnail selection to the first image.
        ThumbnailAdapter.selectedPosition = 0;
        Log.i("LogNext", "onViewCreated:Images " + images.size() + " CropperView " + CropperUtils.cropImageViews.size());
        CroppingCallback callback = new CroppingCallback(cropper, images);
        f_2.b(t2_2.b(m0_2.b), null, 0, new GetCroppedListCoroutine(callback, images, null), 3);
    }
}
