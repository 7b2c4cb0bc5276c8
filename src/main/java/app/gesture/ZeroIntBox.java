/*
 * A box built with a null header whose content is a single 32-bit zero.
 */
package app.gesture;

import java.nio.ByteBuffer;

public final class ZeroIntBox extends Box {
    protected ZeroIntBox() {
        super(null);
    }

    @Override // app.gesture.Box
    public final void writeContent(ByteBuffer byteBuffer) {
        byteBuffer.putInt((int) 0.0f);
    }
}
