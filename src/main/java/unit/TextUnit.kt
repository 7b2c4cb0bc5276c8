package unit

import ui.TextUnitValues

/** A text size or spacing packed in a Long as ui.TextUnitValues reads it: unit bits 32-39 (1 sp, 2 em), Float bits below. */
@JvmInline
value class TextUnit(val packedValue: Long) {
    /** No size given: the unit bits are 0. */
    val isUnspecified: Boolean get() = TextUnitValues.type(packedValue) == 0L

    override fun toString(): String = when (TextUnitValues.type(packedValue)) {
        0x1_0000_0000L -> "${TextUnitValues.value(packedValue)}.sp"
        0x2_0000_0000L -> "${TextUnitValues.value(packedValue)}.em"
        else -> "Unspecified"
    }

    companion object {
        val Unspecified = TextUnit(Float.NaN.toRawBits().toLong() and 0xFFFF_FFFFL)
    }
}
