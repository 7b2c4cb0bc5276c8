/*
 * Opens the folder options popup, inflating popup_menu_folder and anchoring it on a folder row's
 * menu icon. The chosen item goes to a PopupMenuItemListener, along with the row's position, the
 * adapter and the folder's File. A fresh PopupMenu is created for each click.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import java.io.File;


public final class PopupMenuFolderListener implements View.OnClickListener {
    public final PagesAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final File file;
    public final int position;

    public PopupMenuFolderListener(PagesAdapter pagesAdapter, RecyclerView.ViewHolder viewHolder, File currentItem, int i) {
        this.adapter = pagesAdapter;
        this.holder = viewHolder;
        this.file = currentItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PagesAdapter pagesAdapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        File currentItem = this.file;
        int i = this.position;
        // Requires a PagesAdapter.NewFolderViewHolder; a holder of any other type throws
        // ClassCastException here.
        PopupMenu popupMenu = new PopupMenu(pagesAdapter.context, ((PagesAdapter.NewFolderViewHolder) viewHolder).menuImage);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_folder, popupMenu.getMenu());
        // The position and folder are the values captured when this listener was made.
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(i, pagesAdapter, currentItem));
        popupMenu.show();
    }
}
