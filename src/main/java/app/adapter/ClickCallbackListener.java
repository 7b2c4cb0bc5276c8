/*
 * Reports a click on a signature list row to the adapter's OnSignClickListener, passing the row
 * position captured when this listener was made.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ClickCallbackListener implements View.OnClickListener {
    public final SignListAdapter adapter;
    public final int position;

    public ClickCallbackListener(SignListAdapter signListAdapter, int i) {
        this.adapter = signListAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SignListAdapter signListAdapter = this.adapter;
        int i = this.position;
        SignListAdapter.OnSignClickListener onSignClickListener = signListAdapter.listener;
        // Throws NullPointerException when no sign listener is set.
        Intrinsics.checkNotNull(onSignClickListener);
        onSignClickListener.onSignClicked(i);
    }
}
