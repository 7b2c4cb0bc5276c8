/*
 * Captures an action and two values, and on invoke passes them with the argument to a_2.r when the
 * selector is 0, or to a_2.L for any other value.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.l.p;

public final class u_2 implements p.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final j_2 e;
    public final m_2 f;

    /**
     * The selector is the last constructor argument even though it is assigned first; passing it
     * in a different position changes which branch runs.
     */
    public u_2(b_2.a_2 action, j_2 first, m_2 second, int i) {
        this.c = i;
        this.d = action;
        this.e = first;
        this.f = second;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.c;
        j_2 first = this.e;
        b_2.a_2 action = this.d;
        m_2 second = this.f;
        switch (i) {
            case 0:
                a_2.r(action, first, second, (b_2) obj);
                return;
            default:
                a_2.L(action, first, second, (b_2) obj);
                return;
        }
    }
}
