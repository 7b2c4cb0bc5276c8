/*
 * Returns a new empty Bundle on each call. Before that it calls R() on the host, and a null result
 * would throw NullPointerException through getClass().
 */
package appui;

import android.os.Bundle;

import androidx.appcompat.app.d_2;

public final class ActivityStateProvider implements androidx.savedstate.a_2.b_2 {
     public final d_2 host;

     public ActivityStateProvider(d_2 host) {
         this.host = host;
     }

    @Override
    public final Bundle a() {
        Bundle state = new Bundle();
        this.host.R().getClass();
        return state;
     }
 }
