/*
 * Removes the thumbnail at the captured position from the adapter's item list. It then tells the
 * RecyclerView to animate the removal and rebind the rows that follow.
 */
package app.adapter;

import android.view.View;

import java.util.List;

import app.model.BitmapModel;

public final class FolderRemoveListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final int position;

    public FolderRemoveListener(ThumbnailAdapter thumbnailAdapter, int i) {
        this.adapter = thumbnailAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ThumbnailAdapter thumbnailAdapter = this.adapter;
        int i = this.position;
        List<BitmapModel> list = thumbnailAdapter.items;
        // A null list makes the click do nothing. Otherwise the position must be in range, or
        // remove throws IndexOutOfBoundsException.
        if (list != null) {
            list.remove(i);
            thumbnailAdapter.notifyItemRemoved(i);
            thumbnailAdapter.notifyItemRangeChanged(i, list.size());
        }
    }
}
