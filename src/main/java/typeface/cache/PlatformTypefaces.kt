package typeface.cache

import android.graphics.Typeface
import font.FontWeight
import font.GenericFontFamily

/** Creates the platform's typefaces for a weight and style, by family name or the default one. */
interface PlatformTypefaces {
    fun createDefault(fontWeight: FontWeight, fontStyle: Int): Typeface
    fun createNamed(name: GenericFontFamily, fontWeight: FontWeight, fontStyle: Int): Typeface
}
