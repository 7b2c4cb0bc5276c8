/*
 * Holds an int selector and two objects that serve two callbacks. a() treats them as a tracker and
 * a map, and passes each entry's Integer value, the INVALID_PAYLOD constant and its String key to
 * tracker.i.h. invoke() forwards the stored pair and its argument to a_2.V or a_2.h0.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p;

import java.util.Map;
import java.util.Set;

public final class h_2 implements p.a_2, m7.b_2.a_2 {
    /**
     * Chooses the invoke branch: 0 calls a_2.V and any other value calls a_2.h0; a() ignores it.
     */
    public final int c;
    public final Object d;
    public final Object e;

    public h_2(Object obj, int i, Object obj2) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override
    public final Object a() {
        k7.n_2 tracker = (k7.n_2) this.d;
        Map map = (Map) this.e;
        // Values must be Integer and keys String, or the casts throw; an empty map makes no calls.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            tracker.i.h(((Integer) entry.getValue()).intValue(), h7.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.V((b_2.a_2) this.d, (ac_2) this.e, (b_2) obj);
                return;
            default:
                a_2.h0((b_2.a_2) this.d, (m_2) this.e, (b_2) obj);
                return;
        }
    }
}
