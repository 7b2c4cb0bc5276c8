/*
 * A FrameLayout that carries a public map from integer keys to views. The class itself never reads
 * or writes the map.
 */
package app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;

public final class ViewCacheLayout extends FrameLayout {

    /**
     * The lint annotation silences the suggestion to use SparseArray for integer keys.
     */
    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, View> viewCache = new HashMap<>();

    public ViewCacheLayout(Context context) {
        super(context);
    }
}
