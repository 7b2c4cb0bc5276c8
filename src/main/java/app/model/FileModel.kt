package app.model

/** A picture on the device, as the gallery lists it, and whether the user checked it. */
data class FileModel(var path: String? = null, var checked: Boolean = false)
