/*
 * Implements several single-method interfaces on one int, and only fromBundle reads that int. Each
 * of the other methods delegates or computes on its own: extractor lookups go to b0_2.a and the
 * a_2.e factory, invoke goes to a_2.i0, JSON reading goes to qb.a_2.e, apply always throws, and
 * b(Context) reports the target SDK.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.e.b0_2;
import com.applovin.exoplayer2.e.l_2;
import com.applovin.exoplayer2.g_2;
import com.applovin.exoplayer2.l.m_2;
import com.applovin.exoplayer2.l.p;

import java.io.IOException;
import java.util.Map;

import oc.f_2;

public final class t_2 implements p.b_2, g_2.a_2, l_2, l7.s_2.a_2, f_2.a_2, qb.a_2.a_3 {
    public final int c;

    public t_2(int i) {
        this.c = i;
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] a(Uri uri, Map map) {
        return b0_2.a(this, uri, map);
    }

    @Override
    public final Object apply(Object obj) {
        b7.b_2 encoding = l7.s_2.h;
        // Never returns normally; the argument must be a Throwable, and it becomes the cause of
        // the thrown m7.a_2.
        throw new m7.a_2("Timed out while trying to open db.", (Throwable) obj);
    }

    @Override
    public final String b(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives the target SDK level as decimal text, for example 33 gives "33"; with no
        // ApplicationInfo an empty string is returned.
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override
    public final com.applovin.exoplayer2.e.h_2[] createExtractors() {
        return com.applovin.exoplayer2.e.a.a_2.e();
    }

    @Override
    public final g_2 fromBundle(Bundle bundle) {
        // Only 1 selects ba_2.a_2.b; 0 or any other value falls through to
        // com.applovin.exoplayer2.i.a_2.b.
        switch (this.c) {
            case 1:
                return ba_2.a_2.b(bundle);
            default:
                return com.applovin.exoplayer2.i.a_2.b(bundle);
        }
    }

    @Override
    public final void invoke(Object obj, m_2 flags) {
        a_2.i0((b_2) obj, flags);
    }

    @Override
    public final Object a(JsonReader jsonReader) throws IOException {
        return qb.a_2.e(jsonReader);
    }
}
