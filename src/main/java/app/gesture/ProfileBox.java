/*
 * Box of type "prof", built with default or explicit version and flags through VersionedBox.
 */
package app.gesture;

public final class ProfileBox extends VersionedBox {
    public ProfileBox() {
        super(new BoxHeader("prof"));
    }

    public ProfileBox(int version, int flags) {
        super(new BoxHeader("prof"), version, flags);
    }
}
