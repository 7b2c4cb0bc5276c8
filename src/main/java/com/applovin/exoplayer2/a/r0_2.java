package com.applovin.exoplayer2.a;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.github.naz013.colorslider.ColorSlider;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;

public final class r0_2 implements ColorSlider.OnColorSelectedListener {
    public final Object c;

    public r0_2(Object obj) {
        this.c = obj;
    }

    @Override
    public final void onColorChanged(int position, int i) {
        SignaturePad signaturePad = (SignaturePad) this.c;
        int defaultValue = DocEditor.DEFAULT_VALUE;
        // The colour chosen on the slider becomes the pen colour unchanged.
        signaturePad.setPenColor(i);
    }
}
