package text.span

import text.annotation.SpanStyle

/**
 * Returns true if this [SpanStyle] has any font-related properties set
 * (family, weight, or style).
 */
internal fun SpanStyle.hasFontSettings(): Boolean {
    // Synthesis is not checked, so a style that sets only fontSynthesis returns false.
    return fontFamily != null ||
            fontStyle != null ||
            fontWeight != null
}
