package text.span

import android.os.Build
import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.annotation.RequiresApi
import intl.TextLocaleList
import platform.StyledTextPaint

/**
 * API 24+ factory for locale-related operations.
 */
internal object LocaleSpanFactory {

    /**
     * Builds a [LocaleSpan] wrapping a [LocaleList] converted from [localeList].
     * Must only be called when [Build.VERSION.SDK_INT] >= [Build.VERSION_CODES.N].
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun buildLocaleSpan(localeList: TextLocaleList): Any {
        // map keeps the order, so the first entry stays the primary locale of the LocaleList.
        val locales = localeList.toTypedArray()
        return LocaleSpan(LocaleList(*locales))
    }

    /**
     * Applies a [LocaleList] to a [TextPaint].
     * Must only be called when [Build.VERSION.SDK_INT] >= [Build.VERSION_CODES.N].
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun applyTextLocales(textPaint: StyledTextPaint, localeList: TextLocaleList) {
        // Same conversion as buildLocaleSpan. Entry order decides which locale the paint treats as
        // primary.
        val locales = localeList.toTypedArray()
        textPaint.textLocales = LocaleList(*locales)
    }
}
