/*
 * Pairs a span style, typed FontSynthesis, with a ParagraphStyle as one text style value. The
 * convenience constructor builds both parts from a handful of common attributes, and merge
 * combines two styles part by part. Equality, hashing and the string form all rest on the two
 * parts only. A platform style can be passed to the primary constructor but is dropped, so every
 * instance behaves as if it had none.
 */
package text.annotation

import text.PlatformStyle
import font.FontFamily
import font.FontStyle
import font.FontWeight
import graphics.Color
import style.ColorStyle
import style.TextAlign
import style.TextDecoration
import style.TextForegroundStyle
import unit.TextUnit

// The platform style is accepted but not kept; equality and hashing treat it as absent.
class AnnotatedTextStyle(
    val spanStyle: FontSynthesis,
    val paragraphStyle: ParagraphStyle,
    @Suppress("UNUSED_PARAMETER") platformStyle: PlatformStyle?
) {
    /**
     * Same as the primary constructor with no platform style.
     */
    constructor(spanStyle: FontSynthesis, paragraphStyle: ParagraphStyle) : this(spanStyle, paragraphStyle, null)

    /**
     * Builds both parts from common attributes and fills every other slot with null or
     * Unspecified. A specified color is wrapped in ColorStyle, while Color.Unspecified maps to
     * TextForegroundStyle.Unspecified.
     */
    constructor(
        color: Color = Color.Unspecified,
        fontSize: TextUnit = TextUnit.Unspecified,
        fontWeight: FontWeight? = null,
        fontStyle: FontStyle? = null,
        fontFamily: FontFamily? = null,
        letterSpacing: TextUnit = TextUnit.Unspecified,
        textDecoration: TextDecoration? = null,
        textAlign: TextAlign? = null,
        lineHeight: TextUnit = TextUnit.Unspecified
    ) : this(
        FontSynthesis(
            if (color != Color.Unspecified) ColorStyle(color) else TextForegroundStyle.Unspecified,
            fontSize,
            fontWeight,
            fontStyle,
            null,
            fontFamily,
            null,
            letterSpacing,
            null,
            null,
            null,
            Color.Unspecified,
            textDecoration,
            null,
            null
        ),
        ParagraphStyle(textAlign, null, lineHeight, null, null, null, null, null),
        null
    )

    /**
     * Merges this style with [other]. Returns this style unchanged when [other] is null
     * or equal to the default style.
     */
    fun merge(other: AnnotatedTextStyle?): AnnotatedTextStyle {
        // Compared with equals, so any style whose two parts match those of Default returns here
        // too, with no merge calls.
        if (other == null || other == Default) {
            return this
        }
        // Each part merges through its own merge method; which side's values win is decided there.
        val mergedSpanStyle = this.spanStyle.merge(other.spanStyle)
        val mergedParagraphStyle = this.paragraphStyle.merge(other.paragraphStyle)
        // The result never carries a platform style.
        return AnnotatedTextStyle(
            spanStyle = mergedSpanStyle,
            paragraphStyle = mergedParagraphStyle
        )
    }

    /**
     * Only the two parts count, matching hashCode, so styles that differ only in the discarded
     * platform style are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnnotatedTextStyle) return false

        if (spanStyle != other.spanStyle) return false
        if (paragraphStyle != other.paragraphStyle) return false

        return true
    }

    override fun hashCode(): Int {
        // A 31-multiplier fold over the two parts, keeping equal styles at equal hashes.
        var result = spanStyle.hashCode()
        result = 31 * result + paragraphStyle.hashCode()
        // slot of the absent platform style
        result = 31 * result + 0
        return result
    }

    /**
     * Labels the output TextStyle and prints platformStyle and lineHeightStyle as null in every
     * case.
     */
    override fun toString(): String {
        return "TextStyle(" +
                "color=${spanStyle.color}, " +
                "brush=${spanStyle.brush}, " +
                "alpha=${spanStyle.alpha}, " +
                "fontSize=${spanStyle.fontSize}, " +
                "fontWeight=${spanStyle.fontWeight}, " +
                "fontStyle=${spanStyle.fontStyle}, " +
                "fontSynthesis=${spanStyle.fontSynthesis}, " +
                "fontFamily=${spanStyle.fontFamily}, " +
                "fontFeatureSettings=${spanStyle.fontFeatureSettings}, " +
                "letterSpacing=${spanStyle.letterSpacing}, " +
                "baselineShift=${spanStyle.baselineShift}, " +
                "textGeometricTransform=${spanStyle.textGeometricTransform}, " +
                "localeList=${spanStyle.localeList}, " +
                "background=${spanStyle.background}, " +
                "textDecoration=${spanStyle.textDecoration}, " +
                "shadow=${spanStyle.shadow}, " +
                "drawStyle=${spanStyle.drawStyle}, " +
                "textAlign=${paragraphStyle.textAlign}, " +
                "textDirection=${paragraphStyle.textDirection}, " +
                "lineHeight=${paragraphStyle.lineHeight}, " +
                "textIndent=${paragraphStyle.textIndent}, " +
                "platformStyle=${null}, " +
                "lineHeightStyle=${null}, " +
                "lineBreak=${paragraphStyle.lineBreak}, " +
                "hyphens=${paragraphStyle.hyphens}, " +
                "textMotion=${paragraphStyle.textMotion}" +
                ")"
    }

    companion object {
        /**
         * Every field is unspecified or null; merge treats an argument equal to this as a no-op
         * and returns the receiver.
         */
        val Default: AnnotatedTextStyle =
            AnnotatedTextStyle(
                FontSynthesis(
                    TextForegroundStyle.Unspecified,
                    TextUnit.Unspecified,
                    null,
                    null,
                    null,
                    null,
                    null,
                    TextUnit.Unspecified,
                    null,
                    null,
                    null,
                    Color.Unspecified,
                    null,
                    null
                ),
                ParagraphStyle(null, null, TextUnit.Unspecified, null, null, null, null),
                null
            )
    }
}
