package app.adapter

/**
 * Declaration order fixes each constant's ordinal() value.
 */
enum class FileAction {
    SHARE_DOC,
    OPEN_DOCUMENT,
    OPEN_FOLDER_VIEW,
    OPEN_PDF,
    OPEN_FOLDER
}
