package typeface.cache

import android.graphics.Typeface

/** The font family a typeface request names. */
class FontFamily

/** The weight a typeface request asks for. */
class FontWeight

/** The style (upright or italic) a typeface request asks for. */
class FontStyle

/** What a typeface request lets the platform synthesize. */
class FontSynthesis

/** The typeface a request loaded, or none when loading failed. */
class FontLoadResult(val typeface: Typeface?) {
    fun isSuccess(): Boolean = typeface != null
}
