/*
 * Keeps the ScreenSizeState given at construction in a public final field.
 */
package app.data.store;

import app.device.ScreenSizeState;

public final class DefaultImageStore implements ImageStore {
    public final ScreenSizeState storage;

    public DefaultImageStore(ScreenSizeState screenSizeState) {
        storage = screenSizeState;
    }
}
