/*
 * Reacts to each new image list passed to this androidx Observer by updating the Camera fragment's
 * binding and sometimes leaving the camera screen. A null or empty list changes nothing. Otherwise
 * it reveals the counter and the Next button and switches the mode views by camera.scanMode. It
 * then binds the first one or two bitmaps into round previews with Glide, writes the count, and
 * navigates to the cropper depending on scanMode.
 */
package app.gallery;

import android.view.View;
import androidx.lifecycle.Observer;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera;

import app.model.BitmapModel;

import java.util.List;

public final class CameraImagesObserver implements Observer {
    public final Camera camera;

    public CameraImagesObserver(Camera camera) {
        this.camera = camera;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean isEmpty;
        boolean hasSeveralImages;
        // The raw Observer type forces this cast, and items are later cast to BitmapModel, so any
        // other element type would throw ClassCastException.
        List list = (List) obj;
        if (list != null && !list.isEmpty()) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        if (!isEmpty) {
            this.camera.getBinding().loadingView.setVisibility(View.VISIBLE);
            if (this.camera.getBinding().size.getVisibility() == View.INVISIBLE) {
                this.camera.getBinding().size.setVisibility(View.VISIBLE);
            }
            this.camera.getBinding().hintView.setVisibility(View.INVISIBLE);
            this.camera.getBinding().nextButton.setVisibility(View.VISIBLE);
            // Mode 1 shows the single-mode view and hides the mode picker; any other mode only
            // hides the single-mode view.
            if (this.camera.scanMode == 1) {
                this.camera.getBinding().singleModeView.setVisibility(View.VISIBLE);
                this.camera.getBinding().modeView.setVisibility(View.GONE);
            } else {
                this.camera.getBinding().singleModeView.setVisibility(View.GONE);
                this.camera.getBinding().hintView.setVisibility(View.INVISIBLE);
            }
            this.camera.getBinding().loadingView.setVisibility(View.GONE);
            if (list.size() == 1) {
                // getActivity is null once the fragment is detached, so Glide is skipped in that
                // case while the visibility changes still run.
                androidx.fragment.app.FragmentActivity activity = this.camera.getActivity();
                if (activity != null) {
                    com.bumptech.glide.Glide.with(activity).load(((BitmapModel) list.get(0)).bitmap).into(this.camera.getBinding().topPicListRound);
                }
                if (this.camera.getBinding().topPicList.getVisibility() == View.GONE) {
                    this.camera.getBinding().topPicList.setVisibility(View.VISIBLE);
                }
            } else if (list.size() > 1) {
                androidx.fragment.app.FragmentActivity activity = this.camera.getActivity();
                if (activity != null) {
                    com.bumptech.glide.Glide.with(activity).load(((BitmapModel) list.get(0)).bitmap).into(this.camera.getBinding().topPicListRound);
                }
                androidx.fragment.app.FragmentActivity secondActivity = this.camera.getActivity();
                if (secondActivity != null) {
                    com.bumptech.glide.Glide.with(secondActivity).load(((BitmapModel) list.get(1)).bitmap).into(this.camera.getBinding().bottomPicListRound);
                }
                if (this.camera.getBinding().topPicList.getVisibility() == View.GONE) {
                    this.camera.getBinding().topPicList.setVisibility(View.VISIBLE);
                }
                if (this.camera.getBinding().bottomPicList.getVisibility() == View.GONE) {
                    this.camera.getBinding().bottomPicList.setVisibility(View.VISIBLE);
                }
            }
            // Writes the element count as text, e.g. a list of 3 bitmaps shows 3.
            this.camera.getBinding().size.setText(new StringBuilder().append(list.size()));
            int mode = this.camera.scanMode;
            // Mode 2 goes to the cropper at once; mode 3 waits for at least two images.
            if (mode == 2) {
                this.camera.getNavController().navigate(R.id.action_camera_to_cropper);
                return;
            }
            if (mode == 3) {
                if (list.size() <= 1) {
                    hasSeveralImages = false;
                } else {
                    hasSeveralImages = true;
                }
                // This check runs on every change, so in mode 3 navigation is attempted each time
                // the list holds two or more items, not only the first time.
                if (hasSeveralImages) {
                    this.camera.getNavController().navigate(R.id.action_camera_to_cropper);
                }
            }
        }
    }
}
