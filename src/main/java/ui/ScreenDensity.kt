package ui

/** A screen's pixels per dp and its user font scale, for turning sp into pixels. */
class ScreenDensity(val density: Float, val fontScale: Float) {
    fun toPx(packedSp: Long): Float = TextUnitValues.value(packedSp) * fontScale * density
}
