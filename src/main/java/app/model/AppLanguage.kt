package app.model

/** A language the app can run in: its name, flag picture, code, and whether it is picked. */
data class AppLanguage(val name: String, val flag: Int, val code: String?, var isSelected: Boolean = false)
