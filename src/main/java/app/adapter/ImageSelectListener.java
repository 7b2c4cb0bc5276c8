/*
 * Handles a tap on an editor image and chooses the action from the static Editor.isFilterApplied
 * flag. With a filter applied it sends SELECT and redraws all rows. Otherwise it sends CLICK and
 * redraws only the old and new selected rows. Either way, the tapped position becomes the new
 * static selectedPosition.
 */
package app.adapter;

import android.view.View;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSelectListener implements View.OnClickListener {
    public final EditorImageAdapter adapter;
    public final int position;

    public ImageSelectListener(EditorImageAdapter editorImageAdapter, int i) {
        this.adapter = editorImageAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EditorImageAdapter editorImageAdapter = this.adapter;
        int i = this.position;
        if (Editor.isFilterApplied) {
            EditorImageAdapter.OnItemActionListener onItemActionListener = editorImageAdapter.listener;
            Intrinsics.checkNotNull(onItemActionListener);
            onItemActionListener.onAction(i, EditorImageAdapter.ItemAction.SELECT);
            editorImageAdapter.notifyDataSetChanged();
        } else {
            EditorImageAdapter.OnItemActionListener onItemActionListener2 = editorImageAdapter.listener;
            Intrinsics.checkNotNull(onItemActionListener2);
            onItemActionListener2.onAction(i, EditorImageAdapter.ItemAction.CLICK);
            // Must run before selectedPosition is overwritten below, so that the previously
            // selected row is redrawn. For example, moving the selection from 2 to 5 refreshes
            // rows 2 and 5.
            editorImageAdapter.notifyItemChanged(EditorImageAdapter.selectedPosition);
            editorImageAdapter.notifyItemChanged(i);
        }
        EditorImageAdapter.selectedPosition = i;
    }
}
