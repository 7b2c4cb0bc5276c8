/*
 * Holds the character-level half of a text style and merges two such styles field by field. Each
 * field is either given or open: nullable fields are open when null, the TextUnit sizes when their
 * unit bits are 0, and the background when it equals Color.Unspecified. The color, brush and alpha
 * values are read through textForegroundStyle rather than stored a second time.
 */
package text.annotation

import font.FontFamily
import font.FontStyle
import font.FontWeight
import graphics.Color
import intl.TextLocaleList
import style.TextDecoration
import style.TextForegroundStyle
import unit.TextUnit

/**
 * The character-level part of a text style: what it is drawn with, font, sizes, locale, background
 * and decoration. Unspecified sizes and colours and null values mean "not given".
 */
data class FontSynthesis(
    val textForegroundStyle: TextForegroundStyle,
    val fontSize: TextUnit,
    val fontWeight: FontWeight?,
    val fontStyle: FontStyle?,
    val fontSynthesis: typeface.cache.FontSynthesis?,
    val fontFamily: FontFamily?,
    val fontFeatureSettings: String?,
    val letterSpacing: TextUnit,
    val baselineShift: Float?,
    val textGeometricTransform: Any?,
    val localeList: TextLocaleList?,
    val background: Color,
    val textDecoration: TextDecoration?,
    val shadow: Any?,
    val platformStyle: Any? = null,
    val drawStyle: Any? = null
) {
    /**
     * These are read through the foreground style, so a style whose foreground is
     * TextForegroundStyle.Unspecified reports Color.Unspecified, a null brush and a NaN alpha.
     */
    val color: Color get() = textForegroundStyle.color
    val brush: Any? get() = textForegroundStyle.brush
    val alpha: Float get() = textForegroundStyle.alpha

    /** [other]'s given values win; what it leaves open keeps this style's. */
    fun merge(other: FontSynthesis?): FontSynthesis {
        if (other == null) return this
        // Builds a new style that takes other's value wherever other gives one. For example, this
        // at 14.sp with other at TextUnit.Unspecified keeps 14.sp, while a non-null fontWeight in
        // other replaces this one's.
        return FontSynthesis(
            textForegroundStyle.merge(other.textForegroundStyle),
            if (other.fontSize.isUnspecified) fontSize else other.fontSize,
            other.fontWeight ?: fontWeight,
            other.fontStyle ?: fontStyle,
            other.fontSynthesis ?: fontSynthesis,
            other.fontFamily ?: fontFamily,
            other.fontFeatureSettings ?: fontFeatureSettings,
            if (other.letterSpacing.isUnspecified) letterSpacing else other.letterSpacing,
            other.baselineShift ?: baselineShift,
            other.textGeometricTransform ?: textGeometricTransform,
            other.localeList ?: localeList,
            if (other.background == Color.Unspecified) background else other.background,
            other.textDecoration ?: textDecoration,
            other.shadow ?: shadow,
            other.platformStyle ?: platformStyle,
            other.drawStyle ?: drawStyle
        )
    }
}
