package app.gesture;

/** A box with a version and flags. */
public abstract class FullBox extends Box {
    public byte version;
    public int flags;

    protected FullBox(BoxHeader header) {
        super(header);
    }
}
