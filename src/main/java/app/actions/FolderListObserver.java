/*
 * Rebuilds the folder list whenever the observed data changes. Each emitted value is cast to a
 * List and wrapped in a new PagesAdapter, along with the fragment's context and a new
 * FolderFileClickHandler, and that adapter replaces whatever the RecyclerView held before.
 */
package app.actions;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PagesAdapter;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.FolderFragment;

import java.util.List;

public final class FolderListObserver implements Observer {
    public final FolderFragment fragment;

    public FolderListObserver(FolderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object t) {
        List list = (List) t;
        RecyclerView recyclerView = (RecyclerView) fragment.getBinding().recyclerView;
        Context applicationContext = fragment.requireContext();
        FolderFileClickHandler listener = new FolderFileClickHandler(fragment);
        recyclerView.setAdapter(new PagesAdapter(list, applicationContext, listener));
    }
}
