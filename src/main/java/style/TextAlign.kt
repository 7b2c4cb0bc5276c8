package style

/** How lines of a paragraph line up: 1 left, 2 right, 3 center, 4 justify, 5 start, 6 end. */
@JvmInline
value class TextAlign(val value: Int)
