/*
 * Forwards a click on an editor list item to the adapter's OnItemActionListener as an
 * ADD_MORE_IMAGES action for the row position captured at bind time.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AddMoreImagesListener implements View.OnClickListener {
    public final EditorImageAdapter adapter;
    public final int position;

    public AddMoreImagesListener(EditorImageAdapter editorImageAdapter, int i) {
        this.adapter = editorImageAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EditorImageAdapter editorImageAdapter = this.adapter;
        int i = this.position;
        EditorImageAdapter.OnItemActionListener onItemActionListener = editorImageAdapter.listener;
        // Throws NullPointerException if the adapter has no listener set when the click arrives.
        Intrinsics.checkNotNull(onItemActionListener);
        onItemActionListener.onAction(i, EditorImageAdapter.ItemAction.ADD_MORE_IMAGES);
    }
}
