/*
 * toString maps 1 to Italic and every other value, not only 0, to Normal.
 */
package font

/** Upright (0) or italic (1). */
@JvmInline
value class FontStyle(val value: Int) {
    override fun toString(): String = if (value == 1) "Italic" else "Normal"
}
