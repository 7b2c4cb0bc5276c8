package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;

public final class r implements p.a_2 {
    public final int c;
    public final b_2.a_2 d;
    public final boolean e;

    public r(b_2.a_2 action, boolean z, int i) {
        this.c = i;
        this.d = action;
        this.e = z;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.c;
        b_2.a_2 action = this.d;
        boolean z = this.e;
        switch (i) {
            case 0:
                a_2.Y(action, z, (b_2) obj);
                return;
            default:
                a_2.i(action, z, (b_2) obj);
                return;
        }
    }
}
