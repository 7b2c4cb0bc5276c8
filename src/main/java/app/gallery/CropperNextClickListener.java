/*
 * Handles the cropper's Next tap: it logs an analytics event, disables the Next button, resets the
 * shared thumbnail selection to index 0 and starts getCroppedListCoroutine over the images. The
 * coroutine reports through a CroppingCallback built from the same cropper and list.
 */
package app.gallery;

import android.util.Log;
import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper;

import app.adapter.ThumbnailAdapter;
import app.click.AnalyticsLogger;
import app.click.CropperUtils;

import java.util.List;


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
        cropper.getBinding().nextBtn.setEnabled(false);
        ThumbnailAdapter.selectedPosition = 0;
        Log.i("LogNext", "onViewCreated:Images " + images.size() + " CropperView " + CropperUtils.cropImageViews.size());
        CroppingCallback callback = new CroppingCallback(cropper, images);
        // The coroutine runs on Dispatchers.Default in a fresh scope that is not tied to the
        // fragment's lifecycle, so this method returns at once.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> app.click.GetCroppedListCoroutineKt.getCroppedListCoroutine(scope, callback, images, continuation));
    }
}
