/*
 * Forwards each colour picked on a colour slider to a signature pad as its pen colour; the pad is
 * stored as Object and cast on every change.
 */
package app.actions;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.github.naz013.colorslider.ColorSlider;

public final class PenColorListener implements ColorSlider.OnColorSelectedListener {
    public final Object signaturePad;

    public PenColorListener(Object obj) {
        this.signaturePad = obj;
    }

    @Override
    public final void onColorChanged(int position, int color) {
        // Throws ClassCastException if the stored object is not a SignaturePad.
        SignaturePad signaturePad = (SignaturePad) this.signaturePad;
        // The colour chosen on the slider becomes the pen colour unchanged.
        signaturePad.setPenColor(color);
    }
}
