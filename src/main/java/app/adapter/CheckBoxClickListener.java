/*
 * Passes a gallery item's position and its AnimatedCheckBox to the adapter's
 * OnItemCheckedListener. It then redraws the whole list so each row shows its current checked
 * state.
 */
package app.adapter;

import android.view.View;

import com.animsh.animatedcheckbox.AnimatedCheckBox;


public final class CheckBoxClickListener implements View.OnClickListener {
    public final GalleryPicturesAdapter adapter;
    public final GalleryPicturesAdapter.ImageViewHolder holder;
    public final int position;

    public CheckBoxClickListener(GalleryPicturesAdapter galleryPicturesAdapter, int i, GalleryPicturesAdapter.ImageViewHolder imageViewHolder) {
        this.adapter = galleryPicturesAdapter;
        this.position = i;
        this.holder = imageViewHolder;
    }

    @Override
    public final void onClick(View view) {
        GalleryPicturesAdapter galleryPicturesAdapter = this.adapter;
        int i = this.position;
        GalleryPicturesAdapter.ImageViewHolder imageViewHolder = this.holder;
        GalleryPicturesAdapter.OnItemCheckedListener onItemCheckedListener = galleryPicturesAdapter.listener;
        AnimatedCheckBox animatedCheckBox = imageViewHolder.checkBox;
        // The callback receives the checkbox itself, so it can read or change the box's state
        // before the rebind below.
        onItemCheckedListener.onItemChecked(i, animatedCheckBox);
        // Rebinds every row rather than just this one, so other rows catch up with anything the
        // callback changed.
        galleryPicturesAdapter.notifyDataSetChanged();
    }
}
