/*
 * Wraps one object that is used in two ways: invoke() passes it with the argument to a_2.c0, while
 * f() treats it as a MainActivity and adds the delivered list to its fileList.
 */
package com.applovin.exoplayer2.a;

import android.util.Log;

import androidx.lifecycle.w_2;

import com.applovin.exoplayer2.l.p;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;

import java.util.Collection;
import java.util.List;

public final class i0_2 implements p.a_2, w_2 {
    public final Object c;

    public i0_2(Object obj) {
        this.c = obj;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.c0((b_2.a_2) this.c, (b_2) obj);
    }

    @Override
    public final void f(Object obj) {
        MainActivity mainActivity = (MainActivity) this.c;
        List list = (List) obj;
        boolean active = MainActivity.searchActive;
        Log.i("myAllFiles", "onCreate:items " + list.size());
        // Items are appended rather than replacing the old ones, so repeated deliveries build up
        // in fileList.
        mainActivity.fileList.addAll((Collection) list);
    }
}
