package graphics

/** Colours packed in a Long hold their ARGB in the high 32 bits; this value stands for "none". */
object ColorValues {
    const val UNSPECIFIED: Long = 0x10L
}
