package text.annotation

import typeface.cache.FontFamily
import typeface.cache.FontStyle
import typeface.cache.FontSynthesis
import typeface.cache.FontWeight

/** The font settings of a stretch of styled text; null where the style names none. */
class SpanStyle(
    val fontFamily: FontFamily? = null,
    val fontWeight: FontWeight? = null,
    val fontStyle: FontStyle? = null,
    val fontSynthesis: FontSynthesis? = null,
)
