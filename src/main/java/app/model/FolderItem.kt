package app.model

/** A folder the user can move a document into. */
data class FolderItem(val name: String, val path: String, var isSelected: Boolean = false)
