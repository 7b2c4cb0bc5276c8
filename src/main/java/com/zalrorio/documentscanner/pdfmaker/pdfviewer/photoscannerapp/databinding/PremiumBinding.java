/*
 * Binds the premium layout, whose LinearLayout root carries fifteen child views. Those include
 * three row groups, perMonth, yearly and lifetime, each a LinearLayout with an image and two text
 * views. Unlike the other bindings, the lookups happen in a private constructor. bind is the only
 * way to build an instance, and inflate has no parent overload.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

/** View binding of premium, written as the view-binding generator writes it. */
public final class PremiumBinding {
    private final LinearLayout rootView;
    public final ImageView btnOk;
    public final LinearLayout perMonth;
    public final ImageView monthimage;
    public final TextView tvPerMonth;
    public final TextView tvPerMonthprice;
    public final LinearLayout yearly;
    public final ImageView yearimage;
    public final TextView tvyearly;
    public final TextView tvyearlyprice;
    public final LinearLayout lifetime;
    public final ImageView lifetimeimage;
    public final TextView tvlifetime;
    public final TextView tvlifetimeprice;
    public final Button Subscribe;
    public final TextView privacypolicy;

    /**
     * Private, so every instance comes from bind and sees the same lookups. A view missing from
     * the layout leaves its field null.
     */
    private PremiumBinding(View root) {
        // The cast fails with a ClassCastException when the layout's root is not a LinearLayout.
        this.rootView = (LinearLayout) root;
        this.btnOk = root.findViewById(R.id.btnOk);
        this.perMonth = root.findViewById(R.id.perMonth);
        this.monthimage = root.findViewById(R.id.monthimage);
        this.tvPerMonth = root.findViewById(R.id.tvPerMonth);
        this.tvPerMonthprice = root.findViewById(R.id.tvPerMonthprice);
        this.yearly = root.findViewById(R.id.yearly);
        this.yearimage = root.findViewById(R.id.yearimage);
        this.tvyearly = root.findViewById(R.id.tvyearly);
        this.tvyearlyprice = root.findViewById(R.id.tvyearlyprice);
        this.lifetime = root.findViewById(R.id.lifetime);
        this.lifetimeimage = root.findViewById(R.id.lifetimeimage);
        this.tvlifetime = root.findViewById(R.id.tvlifetime);
        this.tvlifetimeprice = root.findViewById(R.id.tvlifetimeprice);
        // The field keeps the capitalised name of its id, Subscribe.
        this.Subscribe = root.findViewById(R.id.Subscribe);
        this.privacypolicy = root.findViewById(R.id.privacypolicy);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PremiumBinding inflate(LayoutInflater inflater) {
        // Always inflates with a null parent. The root therefore gets no layout parameters from a
        // container, and the caller must add it wherever it goes.
        return bind(inflater.inflate(R.layout.premium, null, false));
    }

    public static PremiumBinding bind(View root) {
        return new PremiumBinding(root);
    }
}
