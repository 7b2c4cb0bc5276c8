/*
 * Stores a long and two objects. a() passes owner.g.a() plus the long, together with the event, to
 * owner.c.O. invoke() forwards all three values and the argument to a_2.z.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;

public final class i_2 implements p.a_2, m7.b_2.a_2 {
    public final Object d;
    public final Object e;
    public final long c;

    public i_2(long j, Object obj, Object obj2) {
        this.d = obj;
        this.e = obj2;
        this.c = j;
    }

    @Override
    public final Object a() {
        k7.n_2 owner = (k7.n_2) this.d;
        e7.t_2 event = (e7.t_2) this.e;
        owner.c.O(owner.g.a() + this.c, event);
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.z((b_2.a_2) this.d, this.e, this.c, (b_2) obj);
    }
}
