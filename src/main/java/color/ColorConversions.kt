package color

/** A packed colour (ARGB in the high 32 bits) as an Android colour int. */
object ColorConversions {
    fun toArgb(packed: Long): Int = (packed ushr 32).toInt()
}
