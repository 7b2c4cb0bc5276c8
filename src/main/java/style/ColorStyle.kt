package style

import graphics.Color

/** Text drawn in one colour. */
data class ColorStyle(override val color: Color) : TextForegroundStyle {
    override val brush: Any? get() = null
    override val alpha: Float get() = color.alpha
}
