/*
 * Checks that TypefaceSpanApplier asks its resolver for a typeface, filling in defaults for
 * whatever the span style leaves open, and covers the given range with a TypefaceObjectSpan
 * holding the result.
 */
package text.span

import android.graphics.Typeface
import android.text.SpannableString
import style.TypefaceObjectSpan
import text.annotation.SpanStyle
import typeface.cache.FontStyle
import typeface.cache.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypefaceSpanApplierTest {
    @Test
    fun aStyledStretchGetsTheResolvedTypefaceWithTheDefaultsForWhatTheStyleLeavesOpen() {
        val text = SpannableString("Invoice 2026")
        var asked: List<Any?> = emptyList()
        // The resolver records the four arguments it gets and returns MONOSPACE, so the test sees
        // exactly what the applier passes.
        val apply = TypefaceSpanApplier(text) { family, weight, style, synthesis ->
            asked = listOf(family, weight, style.value, synthesis.value)
            Typeface.MONOSPACE
        }
        // Only the font style is set. Family, weight and synthesis are left open.
        val style = SpanStyle(fontStyle = FontStyle(1))
        apply(style, 8, 12)

        val span = text.getSpans(0, text.length, TypefaceObjectSpan::class.java).single()
        assertSame(Typeface.MONOSPACE, span.typeface)
        assertEquals(8 to 12, text.getSpanStart(span) to text.getSpanEnd(span))
        // An open family stays null, the weight defaults to Normal, the style passes through as 1,
        // and the synthesis value defaults to 1.
        assertEquals(listOf(null, FontWeight.Normal, 1, 1), asked)
        // A font style on its own counts as a font setting; an empty SpanStyle has none.
        assertTrue(style.hasFontSettings())
        assertFalse(SpanStyle().hasFontSettings())
    }
}
