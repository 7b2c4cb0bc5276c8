/*
 * Checks how AnnotatedTextStyle merges its span and paragraph parts, how it prints, and how it
 * compares for equality, using raw packed Color and TextUnit values.
 */
package text.annotation

import text.PlatformStyle
import font.FontWeight
import graphics.Color
import style.TextAlign
import unit.TextUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class AnnotatedTextStyleTest {
    /**
     * The colour is packed into the upper 32 bits. toString prints this value as Color(#FFFF0000).
     */
    private val red = Color(0xFFFF0000L shl 32)
    /**
     * Bit 32 set marks the unit as sp, and the float's raw bits fill the low 32.
     */
    private fun sp(size: Float) = TextUnit(0x1_0000_0000L or size.toRawBits().toLong())

    @Test
    fun mergingKeepsWhatTheOtherStyleLeavesOpenAndTakesWhatItGives() {
        val base = AnnotatedTextStyle(color = red, fontSize = sp(14f), textAlign = TextAlign(3))
        // The other style gives fontSize and fontWeight. The colour and the alignment, which it
        // leaves open, come from base.
        val merged = base.merge(AnnotatedTextStyle(fontSize = sp(18f), fontWeight = FontWeight(700)))
        assertEquals(red, merged.spanStyle.color)
        assertEquals(sp(18f), merged.spanStyle.fontSize)
        assertEquals(FontWeight(700), merged.spanStyle.fontWeight)
        assertEquals(TextAlign(3), merged.paragraphStyle.textAlign)
        assertTrue(merged.toString().startsWith("TextStyle(color=Color(#FFFF0000), brush=null, alpha=1.0, fontSize=18.0.sp"))

        // Merging with Default returns base itself, not an equal copy.
        assertSame(base, base.merge(AnnotatedTextStyle.Default))
        // A style rebuilt from base's two parts with a new PlatformStyle is equal to base.
        assertEquals(base, AnnotatedTextStyle(base.spanStyle, base.paragraphStyle, PlatformStyle()))
        assertEquals(AnnotatedTextStyle(), AnnotatedTextStyle.Default)
        assertEquals(Color.Unspecified, AnnotatedTextStyle().spanStyle.color)
    }
}
