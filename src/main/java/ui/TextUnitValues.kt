package ui

/**
 * A text size packed in a Long: its unit in bits 32-39 (1 sp, 2 em, 0 unspecified) and its value
 * as the bits of a Float in the low 32.
 */
object TextUnitValues {
    fun type(packed: Long): Long = packed and 0xFF_0000_0000L

    fun value(packed: Long): Float = Float.fromBits((packed and 0xFFFF_FFFFL).toInt())
}
