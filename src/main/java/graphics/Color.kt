package graphics

import color.ColorConversions

/** A colour packed in a Long, its ARGB in the high 32 bits (see ColorValues). */
@JvmInline
value class Color(val value: Long) {
    /** The alpha channel, 0 to 1. */
    val alpha: Float get() = ((value ushr 56) and 0xFF) / 255f

    override fun toString(): String =
        if (this == Unspecified) "Color.Unspecified" else "Color(#%08X)".format(ColorConversions.toArgb(value))

    companion object {
        val Unspecified = Color(ColorValues.UNSPECIFIED)
    }
}
