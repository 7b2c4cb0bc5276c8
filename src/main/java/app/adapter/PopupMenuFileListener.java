/*
 * Opens the file options popup, anchored on a file row's menu icon, and hands menu choices to a
 * PopupMenuFileItemListener. That listener is built with the row's position, the adapter and the
 * file. A new PopupMenu is created on every click.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import java.io.File;


public final class PopupMenuFileListener implements View.OnClickListener {
    public final PagesAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final File file;
    public final int position;

    public PopupMenuFileListener(PagesAdapter pagesAdapter, RecyclerView.ViewHolder viewHolder, File currentItem, int i) {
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
        // The holder must be a PagesAdapter.FileViewHolder, or the cast throws ClassCastException.
        // Its menu icon serves as the popup's anchor.
        PopupMenu popupMenu = new PopupMenu(pagesAdapter.context, ((PagesAdapter.FileViewHolder) viewHolder).menuImage);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_option, popupMenu.getMenu());
        // The position and file are the values captured when this listener was made, not values
        // re-read at click time.
        popupMenu.setOnMenuItemClickListener(new PopupMenuFileItemListener(i, pagesAdapter, currentItem));
        popupMenu.show();
    }
}
