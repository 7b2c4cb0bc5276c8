package text.span

import ui.TextUnitValues

/**
 * Calls TextUnitValues.type once with zero and returns nothing.
 */
fun preload() {
    // Reads the unit type of a zero packed text unit; the result is not used.
    TextUnitValues.type(0L)
}
