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
     * Writes nothing to output; every call ends by throwing.
     */
    @Override
    public final void write(ByteBuffer output) {
        com.bumptech.glide.manager.g_2.d(null);
        throw null;
    }
}
