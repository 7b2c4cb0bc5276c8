package app.gesture;

import java.nio.ByteBuffer;

/**
 * The 'stco' box.
 */
public final class ChunkOffsetBox extends FullBox {

    public ChunkOffsetBox() {
        super(new BoxHeader("stco"));
    }

    /**
     * Writes the version-and-flags word and its entry count, which is 0: the box holds no offsets.
     */
    @Override
    public final void write(ByteBuffer output) {
        // version 0 in the top byte, flags in the lower three bytes
        output.putInt(flags & 0xffffff | 0);
        output.putInt(0);
    }
}
