/*
 * On a(), calls i() on the host's R() result, reads the androidx:appcompat entry through
 * activity.g.b, then calls m() on the same result, in that order.
 */
package appui;

import androidx.appcompat.app.d_2;
import androidx.appcompat.app.e_2;

public final class OnRestoreListener implements d.b_2 {
     public final d_2 delegate;

     public OnRestoreListener(d_2 activity) {
         this.delegate = activity;
     }

    @Override
    public final void a() {
        d_2 activity = this.delegate;
        e_2 appCompatDelegate = activity.R();
        appCompatDelegate.i();
        activity.g.b.a("androidx:appcompat");
        appCompatDelegate.m();
     }
 }
