/*
 * A "pasp" box whose content is always two zero ints, echoed as ": 0:0" in its info text.
 */
package app.gesture;

import java.nio.ByteBuffer;

public final class PixelAspectBox extends Box {
    public PixelAspectBox() {
        super(new BoxHeader("pasp"));
    }

    @Override // app.gesture.Box
    public final void appendInfo(StringBuilder sb) {
        super.appendInfo(sb);
        sb.append(": 0:0");
    }

    @Override // app.gesture.Box
    public final void writeContent(ByteBuffer byteBuffer) {
        // Eight bytes in total, both values zero.
        byteBuffer.putInt(0);
        byteBuffer.putInt(0);
    }
}
