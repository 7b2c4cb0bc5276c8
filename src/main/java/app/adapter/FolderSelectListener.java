/*
 * Reports a thumbnail click to the adapter's callback. It then records the position in the static
 * ThumbnailAdapter.selectedPosition and redraws every row so the highlight moves.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class FolderSelectListener implements View.OnClickListener {
    public final ThumbnailAdapter adapter;
    public final int position;

    public FolderSelectListener(ThumbnailAdapter thumbnailAdapter, int i) {
        this.adapter = thumbnailAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        ThumbnailAdapter thumbnailAdapter = this.adapter;
        int i = this.position;
        ThumbnailAdapter.ItemClickCallback itemClickCallback = thumbnailAdapter.clickCallback;
        Intrinsics.checkNotNull(itemClickCallback);
        itemClickCallback.onItemClick(i);
        // The field is static, so this selection is shared by every ThumbnailAdapter instance.
        ThumbnailAdapter.selectedPosition = i;
        thumbnailAdapter.notifyDataSetChanged();
    }
}
