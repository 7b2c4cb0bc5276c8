package app.gallery;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Cropper;

import app.click2.AnalyticsLogger;
import app.click2.CropperUtils;
import app.click2.SetCroppedImageCoroutine;
import app.model.BitmapModel;
import d0.t2_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggles the cropped flag of the current image. images and CropperUtils.cropImageViews are both
 * read at cropper.currentPosition, so they must stay in the same order.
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
        ((BitmapModel) images.get(cropper.currentPosition)).cropped = !((BitmapModel) images.get(cropper.currentPosition)).cropped;
        // The branch uses the flag's new value. Turning cropping on starts
        // SetCroppedImageCoroutine with the current bitmap, while turning it off calls m() on the
        // same view.
        if (((BitmapModel) images.get(cropper.currentPosition)).cropped) {
            Bitmap bitmap = ((BitmapModel) images.get(cropper.currentPosition)).bitmap;
            int position = cropper.currentPosition;
            ArrayList<me.pqpo.smartcropperlib.view.CropImageView> cropViews = CropperUtils.cropImageViews;
            me.pqpo.smartcropperlib.view.CropImageView cropView = cropViews.get(position);
            ph.f_2.b(t2_2.b(kotlinx.coroutines.internal.l_2.a), null, 0, new SetCroppedImageCoroutine(cropView, bitmap, null), 3);
        } else {
            int position = cropper.currentPosition;
            ArrayList<me.pqpo.smartcropperlib.view.CropImageView> cropViews = CropperUtils.cropImageViews;
            me.pqpo.smartcropperlib.view.CropImageView cropView = cropViews.get(position);
            cropView.m();
        }
        RecyclerView.Adapter<?> adapter = cropper.adapter;
        // A full refresh lets every item show the toggled flag.
        adapter.notifyDataSetChanged();
    }
}
