package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

class MutableExtras : CreationExtras {

    /**
     * Creates a new [CreationExtras] that copies all data stored in [initialExtras].
     */
    constructor(initialExtras: CreationExtras) {
        // Entries are copied into this instance's own map rather than shared with initialExtras.
        map.putAll(initialExtras.map)
    }

    /**
     * Creates [CreationExtras] that will be backed by the empty extras.
     */
    constructor() : this(CreationExtras.Empty)

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: CreationExtras.Key<T>): T? = map[key] as T?
}
