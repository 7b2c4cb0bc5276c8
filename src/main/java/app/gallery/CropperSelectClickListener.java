package app.gallery;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper;

import app.click.AnalyticsLogger;
import app.click.CropperUtils;
import app.model.BitmapModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggles the cropped flag of the current image. images and CropperUtils.cropImageViews are both
 * read at cropper.lastPosition, so they must stay in the same order.
 */
public final class CropperSelectClickListener implements View.OnClickListener {
    public final List images;
    public final Cropper cropper;

    public CropperSelectClickListener(Cropper cropper, List list) {
        this.images = list;
        this.cropper = cropper;
    }

    @Override
    public void onClick(View view) {
        Cropper cropper = this.cropper;
        AnalyticsLogger.logEvent("Cropping_crope_Button");
        ((BitmapModel) images.get(cropper.lastPosition)).cropped = !((BitmapModel) images.get(cropper.lastPosition)).cropped;
        // The branch uses the flag's new value. Turning cropping on starts
        // SetCroppedImageCoroutine with the current bitmap, while turning it off selects the whole image on the
        // same view.
        if (((BitmapModel) images.get(cropper.lastPosition)).cropped) {
            Bitmap bitmap = ((BitmapModel) images.get(cropper.lastPosition)).bitmap;
            int position = cropper.lastPosition;
            ArrayList<me.pqpo.smartcropperlib.view.CropImageView> cropViews = CropperUtils.cropImageViews;
            me.pqpo.smartcropperlib.view.CropImageView cropView = cropViews.get(position);
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    (scope, continuation) -> app.click.SetCroppedImageCoroutineKt.setCroppedImageCoroutine(cropView, bitmap, continuation));
        } else {
            int position = cropper.lastPosition;
            ArrayList<me.pqpo.smartcropperlib.view.CropImageView> cropViews = CropperUtils.cropImageViews;
            me.pqpo.smartcropperlib.view.CropImageView cropView = cropViews.get(position);
            cropView.setFullImgCrop();
        }
        RecyclerView.Adapter<?> adapter = cropper.adapter;
        // A full refresh lets every item show the toggled flag.
        adapter.notifyDataSetChanged();
    }
}
