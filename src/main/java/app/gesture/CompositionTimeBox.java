/*
 * Holds and serializes a "ctts" box: a list of sample count and sample offset pairs. write emits a
 * version-and-flags word, the entry count, then each pair as two ints.
 */
package app.gesture;

import java.nio.ByteBuffer;

public final class CompositionTimeBox extends FullBox {
    public Entry[] entries;

    public static final class Entry {
        public final int sampleCount;
        public int sampleOffset;

        public Entry(int sampleCount, int sampleOffset) {
            this.sampleCount = sampleCount;
            this.sampleOffset = sampleOffset;
        }
    }

    public CompositionTimeBox() {
        super(new BoxHeader("ctts"));
    }

    public CompositionTimeBox(Entry[] entries) {
        super(new BoxHeader("ctts"));
        this.entries = entries;
    }

    @Override
    public final void write(ByteBuffer byteBuffer) {
        // Version 0 in the top byte, flags in the lower 24 bits.
        byteBuffer.putInt((this.flags & 0xffffff) | 0);
        Entry[] entries = this.entries;
        // Entries must be non-null. For two entries, the body is 4 + 4 + 2 × 8 = 24 bytes.
        byteBuffer.putInt(entries.length);
        for (int i = 0; i < entries.length; i++) {
            byteBuffer.putInt(entries[i].sampleCount);
            byteBuffer.putInt(entries[i].sampleOffset);
        }
    }
}
