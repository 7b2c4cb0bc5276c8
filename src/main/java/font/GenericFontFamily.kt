package font

/** A font family the platform knows by name, such as "sans-serif". */
data class GenericFontFamily(val name: String) : FontFamily()
