/*
 * Handles one toolbar click whose meaning is fixed by an integer chosen at construction. Depending
 * on that integer, it hides an animation in a document screen, opens an editor's filter panel at
 * its first page, or toggles camera grid lines together with their button icon and label.
 */
package app.actions;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocumentFragment;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera;


/**
 * Click handler shared by three fragments: action 0 expects a {@link DocumentFragment},
 * action 1 an {@link Editor} and any other action a {@link Camera}.
 */
public final class ToolbarActionListener implements View.OnClickListener {

    public final int action;
    public final Fragment host;

    public ToolbarActionListener(int action, Fragment host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // The host is cast without a type check, so pairing an action with the wrong
                // fragment type throws ClassCastException on click.
                DocumentFragment fragment = (DocumentFragment) host;
                fragment.getBinding().movelottie.setVisibility(View.GONE);
                break;
            }
            case 1: {
                Editor editor = (Editor) host;
                editor.getBinding().filterLayout.setVisibility(View.VISIBLE);
                // The page index is reset to 0 and filters are drawn for page 0, so the panel
                // always opens at its start.
                editor.currentPage = 0;
                editor.displayFilters(0);
                break;
            }
            default: {
                Camera camera = (Camera) host;
                // Only GONE counts as hidden. An INVISIBLE overlay goes to the else branch and is
                // made GONE.
                if (camera.getBinding().textCapture.getVisibility() == View.GONE) {
                    camera.getBinding().textCapture.setVisibility(View.VISIBLE);
                    camera.getBinding().gridimage.setImageResource(R.drawable.show_grid);
                    camera.getBinding().gridtext.setText(camera.getString(R.string.hide_grids));
                } else {
                    camera.getBinding().textCapture.setVisibility(View.GONE);
                    camera.getBinding().gridimage.setImageResource(R.drawable.grid);
                    camera.getBinding().gridtext.setText(camera.getString(R.string.show_grid));
                }
                break;
            }
        }
    }
}
