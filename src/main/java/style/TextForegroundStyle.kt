package style

import graphics.Color

/** What text is drawn with: a colour or a brush, or nothing given. */
interface TextForegroundStyle {
    val color: Color
    val brush: Any?
    val alpha: Float

    /** [other] when it gives something, else this. */
    fun merge(other: TextForegroundStyle): TextForegroundStyle = if (other == Unspecified) this else other

    object Unspecified : TextForegroundStyle {
        override val color: Color get() = Color.Unspecified
        override val brush: Any? get() = null
        override val alpha: Float get() = Float.NaN
    }
}
