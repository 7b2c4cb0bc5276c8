/*
 * Names eleven file and folder actions as plain constants, with no data or behavior attached.
 */
package app.adapter

enum class FileAction {
    SHARE_DOC,
    OPEN_DOCUMENT,
    OPEN_FOLDER_VIEW,
    OPEN_PDF,
    OPEN_FOLDER,
    RENAME_FOLDER,
    RENAME_DOCUMENT,
    RENAME_FILE,
    MOVE_FILE,
    DELETE_FILE,
    SHARE_FILE
}
