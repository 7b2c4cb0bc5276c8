package numeric

/** Rounds to the nearest whole number, halves up. */
object Rounding {
    fun round(value: Float): Int = Math.round(value)
}
