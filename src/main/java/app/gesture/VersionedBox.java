package app.gesture;

/** A full box made with its version and flags. */
public abstract class VersionedBox extends FullBox {
    protected VersionedBox(BoxHeader header) {
        super(header);
    }

    protected VersionedBox(BoxHeader header, int version, int flags) {
        super(header);
        this.version = (byte) version;
        this.flags = flags;
    }
}
