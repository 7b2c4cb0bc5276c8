/*
 * Captures an action, an int and two longs, and on invoke forwards them with the argument to a_2.D
 * when the selector is 0, or to a_2.a0 otherwise.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;

public final class o_2 implements p.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final int e;
    public final long f;
    public final long g;

    /**
     * The last int is the selector c and the second is the forwarded value e; swapping them
     * changes both the branch and the payload.
     */
    public o_2(b_2.a_2 action, int i, long j, long j2, int i2) {
        this.c = i2;
        this.d = action;
        this.e = i;
        this.f = j;
        this.g = j2;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.c) {
            case 0:
                a_2.D(this.d, this.e, this.f, this.g, (b_2) obj);
                return;
            default:
                a_2.a0(this.d, this.e, this.f, this.g, (b_2) obj);
                return;
        }
    }
}
