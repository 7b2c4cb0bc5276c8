/*
 * A function object that builds a Typeface from a SpanStyle's font fields through the injected
 * resolver and sets it as a span on the held Spannable. A missing weight, style or synthesis is
 * replaced by a fixed default before the call. The family is passed through even when it is null.
 */
package text.span

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import style.TypefaceObjectSpan
import text.annotation.SpanStyle
import typeface.cache.FontFamily
import typeface.cache.FontStyle
import typeface.cache.FontSynthesis
import typeface.cache.FontWeight

internal class TypefaceSpanApplier(
    private val spannable: Spannable,
    private val typefaceResolver: (
        fontFamily: FontFamily?,
        fontWeight: FontWeight,
        fontStyle: FontStyle,
        fontSynthesis: FontSynthesis,
    ) -> Typeface,
) : (SpanStyle, Int, Int) -> Unit {

    override fun invoke(
        spanStyle: SpanStyle,
        start: Int,
        end: Int,
    ) {
        val weight = spanStyle.fontWeight ?: FontWeight.Normal
        val style = spanStyle.fontStyle ?: FontStyle(0)
        val synthesis = spanStyle.fontSynthesis ?: FontSynthesis(1)
        // The resolver runs on every invocation; nothing is cached here.
        val typeface = typefaceResolver(spanStyle.fontFamily, weight, style, synthesis)

        // Uses exclusive-exclusive bounds, like the helpers in SpanApplier.
        spannable.setSpan(
            TypefaceObjectSpan(typeface),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }
}
