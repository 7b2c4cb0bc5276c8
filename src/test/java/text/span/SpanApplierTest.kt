/*
 * Checks the Spannable extensions that turn packed sizes, colours and locale lists into Android
 * spans. It also checks resolveSp, which converts a packed size into sp against a base size.
 */
package text.span

import android.graphics.Color
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import graphics.ColorValues
import intl.TextLocaleList
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.ScreenDensity

@RunWith(RobolectricTestRunner::class)
class SpanApplierTest {
    /**
     * The unit type goes in bit 32 and above (1 for sp, 2 for em). The mask keeps the float's raw
     * bits in the low 32, so a negative value cannot spill into the unit bits.
     */
    private fun sp(value: Float) = 0x1_0000_0000L or value.toRawBits().toLong().and(0xFFFF_FFFFL)
    private fun em(value: Float) = 0x2_0000_0000L or value.toRawBits().toLong().and(0xFFFF_FFFFL)

    @Test
    fun sizesInSpAndEmColoursAndLocalesBecomeTheirSpans() {
        val text = SpannableString("Scan 2026 receipt")
        // Both factors multiply an sp size. For example, 12sp × 2 × 1.5 = 36 px, as asserted
        // below.
        val density = ScreenDensity(2f, 1.5f)
        text.applyFontSize(sp(12f), density, 0, 4)
        text.applyFontSize(em(1.25f), density, 5, 9)
        // A packed value of 0 has no unit bits.
        text.applyFontSize(0L, density, 10, 17)
        // Color.RED is a negative Int. toLong sign-extends it, and the shift pushes the extended
        // bits out, leaving the ARGB value in the upper 32 bits.
        text.applyForeground(Color.RED.toLong() shl 32, 0, 4)
        // Because ForegroundColorSpan is checked with single() over the whole text, this
        // unspecified colour must add no span.
        text.applyForeground(ColorValues.UNSPECIFIED, 5, 9)
        text.applyLocales(TextLocaleList(listOf(Locale.GERMANY)), 10, 17)

        assertEquals(36, text.getSpans(0, 4, AbsoluteSizeSpan::class.java).single().size)
        // An em size becomes a RelativeSizeSpan carrying the factor itself.
        assertEquals(1.25f, text.getSpans(5, 9, RelativeSizeSpan::class.java).single().sizeChange)
        assertEquals(Color.RED, text.getSpans(0, text.length, ForegroundColorSpan::class.java).single().foregroundColor)
        assertEquals(Locale.GERMANY, text.getSpans(10, 17, LocaleSpan::class.java).single().locales[0])
        // 1.25em over a 12sp base gives 15sp.
        assertEquals(15f, resolveSp(em(1.25f), 12f, density))
        // A value with no unit resolves to NaN. Boxed Float equality treats NaN as equal to NaN,
        // so this assertion holds.
        assertEquals(Float.NaN, resolveSp(0L, 12f, density))
    }
}
