package app.gesture;

import java.nio.ByteBuffer;

/** An MP4 box the recorder writes: a header and the content its subclass writes. */
public abstract class Box {
    public final BoxHeader header;

    protected Box(BoxHeader header) {
        this.header = header;
    }

    /** Writes the box's content. */
    public void write(ByteBuffer output) {
        writeContent(output);
    }

    public void writeContent(ByteBuffer output) {
    }

    /** Describes the box, starting with its type. */
    public void appendInfo(StringBuilder sb) {
        sb.append(header == null ? "" : header.getFourcc());
    }
}
