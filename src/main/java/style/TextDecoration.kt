package style

/** Lines drawn with the text, as a mask: 1 underline, 2 line-through. */
data class TextDecoration(val mask: Int)
