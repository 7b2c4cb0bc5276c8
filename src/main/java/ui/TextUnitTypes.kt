package ui

/** Compares the unit bits of packed text sizes. */
object TextUnitTypes {
    fun same(type: Long, other: Long): Boolean = type == other
}
