package typeface.cache

import android.graphics.Typeface

/** The font family a typeface request names. */
class FontFamily

/** The weight a typeface request asks for. */
class FontWeight {
    companion object {
        /** The regular weight, used when a style names none. */
        val Normal = FontWeight()
    }
}

/** The style a typeface request asks for: 0 upright, 1 italic. */
class FontStyle(val value: Int)

/** What a typeface request lets the platform synthesize: 0 nothing, 1 everything. */
class FontSynthesis(val value: Int)

/** The typeface a request loaded, or none when loading failed. */
class FontLoadResult(val typeface: Typeface?) {
    fun isSuccess(): Boolean = typeface != null
}
