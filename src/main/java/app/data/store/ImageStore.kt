package app.data.store

/** A store of the screen's images, as DefaultImageStore is. */
interface ImageStore
