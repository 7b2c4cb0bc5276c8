package text.annotation

import style.TextAlign
import unit.TextUnit

/** The paragraph-level part of a text style: alignment, direction, line height, indent, line breaking. */
data class ParagraphStyle(
    val textAlign: TextAlign?,
    val textDirection: Int?,
    val lineHeight: TextUnit,
    val textIndent: Any?,
    val platformStyle: Any?,
    val lineHeightStyle: Any?,
    val lineBreak: Any?,
    val hyphens: Any? = null,
    val textMotion: Any? = null
) {
    /** [other]'s given values win; what it leaves open keeps this style's. */
    fun merge(other: ParagraphStyle?): ParagraphStyle {
        if (other == null) return this
        return ParagraphStyle(
            other.textAlign ?: textAlign,
            other.textDirection ?: textDirection,
            if (other.lineHeight.isUnspecified) lineHeight else other.lineHeight,
            other.textIndent ?: textIndent,
            other.platformStyle ?: platformStyle,
            other.lineHeightStyle ?: lineHeightStyle,
            other.lineBreak ?: lineBreak,
            other.hyphens ?: hyphens,
            other.textMotion ?: textMotion
        )
    }
}
