package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.github.naz013.colorslider.ColorSlider;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;

public final class r0_2 implements p.a_2, m7.b_2.a_2, ColorSlider.a_2 {
    public final Object c;

    public r0_2(Object obj) {
        this.c = obj;
    }

    @Override
    public final Object a() {
        k7.p pVar = (k7.p) this.c;
        // Every event returned by q() is passed to c.a with 1. An empty result does nothing.
        for (e7.t_2 addToBatch : pVar.b.q()) {
            pVar.c.a(addToBatch, 1);
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.m((b_2.a_2) this.c, (b_2) obj);
    }

    @Override
    public final void c(int i) {
        SignaturePad signaturePad = (SignaturePad) this.c;
        int defaultValue = DocEditor.DEFAULT_VALUE;
        // The colour chosen on the slider becomes the pen colour unchanged.
        signaturePad.setPenColor(i);
    }
}
