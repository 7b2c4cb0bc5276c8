package app.gesture;

import java.nio.ByteBuffer;

/**
 * The 'name' box.
 */
public final class NameBox extends Box {

    public NameBox() {
        super(new BoxHeader("name"));
    }

    /**
     * The box has no fields, so it writes no content.
     */
    @Override
    public final void write(ByteBuffer output) {
    }
}
