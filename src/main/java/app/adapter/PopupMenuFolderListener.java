package app.adapter;

import android.view.View;

import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.widget.x1_2;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import menu.CompatMenuInflater;

/**
 * Opens the options popup for a folder row, anchored to the row's menu icon. Menu clicks go to
 * PopupMenuItemListener with this row's position and folder.
 */
public final class PopupMenuFolderListener implements View.OnClickListener {
    public final PagesAdapter adapter;
    public final RecyclerView.b0_2 holder;
    public final File file;
    public final int position;

    public PopupMenuFolderListener(PagesAdapter pagesAdapter, RecyclerView.b0_2 viewHolder, File currentItem, int i) {
        this.adapter = pagesAdapter;
        this.holder = viewHolder;
        this.file = currentItem;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        PagesAdapter pagesAdapter = this.adapter;
        RecyclerView.b0_2 viewHolder = this.holder;
        File currentItem = this.file;
        int i = this.position;
        Intrinsics.checkNotNullParameter(pagesAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        Intrinsics.checkNotNullParameter(currentItem, "$currentItem");
        // The holder must be a NewFolderViewHolder; any other holder type makes this cast throw
        // ClassCastException.
        x1_2 popupMenu = new x1_2(pagesAdapter.context, ((PagesAdapter.NewFolderViewHolder) viewHolder).menuImage);
        new CompatMenuInflater(pagesAdapter.context).inflate(R.menu.popup_menu_folder, popupMenu.a);
        popupMenu.d = new PopupMenuItemListener(i, pagesAdapter, currentItem);
        i_2 popupHelper = popupMenu.c;
        // z becomes true when b() returns true, or when f is non-null and d(0, 0, false, false)
        // has run. Otherwise an IllegalStateException is thrown.
        boolean z = false;
        if (popupHelper.b()) {
            z = true;
        } else {
            if (popupHelper.f != null) {
                popupHelper.d(0, 0, false, false);
                z = true;
            } else {
                z = false;
            }
        }
        if (!z) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }
}
