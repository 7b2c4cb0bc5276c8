/*
 * Helpers that attach styling spans to a Spannable over the range start to end. The color helpers
 * skip the unspecified sentinel, and the font-size helper branches on the packed unit type. The
 * locale helper picks a list-based span on API 24+ and a single-locale span on older versions.
 * resolveSp turns a packed size into a float.
 */
package text.span

import android.os.Build
import android.text.Spannable
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import color.ColorConversions
import graphics.ColorValues
import intl.TextLocaleList
import intl.TextLocaleListProvider
import numeric.Rounding
import ui.ScreenDensity
import ui.TextUnitTypes
import ui.TextUnitValues

internal fun Spannable.applySpan(span: Any, start: Int, end: Int) {
    // With exclusive-exclusive, text inserted right at start or end does not join the span.
    setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

internal fun Spannable.applyBackground(color: Long, start: Int, end: Int) {
    // An unspecified color adds no span at all.
    if (color != ColorValues.UNSPECIFIED) {
        applySpan(BackgroundColorSpan(ColorConversions.toArgb(color)), start, end)
    }
}

internal fun Spannable.applyForeground(color: Long, start: Int, end: Int) {
    if (color != ColorValues.UNSPECIFIED) {
        applySpan(ForegroundColorSpan(ColorConversions.toArgb(color)), start, end)
    }
}

internal fun Spannable.applyFontSize(
    packedValue: Long,
    density: ScreenDensity,
    start: Int,
    end: Int
) {
    // Any unit type other than the two matched below falls through and adds no span.
    val type = TextUnitValues.type(packedValue)
    when {
        // Absolute unit: converted to pixels
        TextUnitTypes.same(type, 4294967296L) -> {
            val sizePx = density.toPx(packedValue)
            // AbsoluteSizeSpan takes whole pixels, so the size is rounded; false means the value
            // is pixels, not dip.
            applySpan(AbsoluteSizeSpan(Rounding.round(sizePx), false), start, end)
        }

        // Relative unit: scales the current size
        TextUnitTypes.same(type, 8589934592L) -> {
            val scale = TextUnitValues.value(packedValue)
            // For example, a scale of 1.5 makes the range 1.5 times the surrounding text size.
            applySpan(RelativeSizeSpan(scale), start, end)
        }
    }
}

internal fun Spannable.applyLocales(localeList: TextLocaleList?, start: Int, end: Int) {
    if (localeList != null) {
        // A LocaleSpan built from a LocaleList needs API 24, so that path goes through the
        // factory.
        val span = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleSpanFactory.buildLocaleSpan(localeList)
        } else {
            // Before API 24 only one locale fits. An empty list falls back to the primary locale
            // of the current list.
            val locale = if (localeList.isEmpty()) TextLocaleListProvider.current().primary() else localeList.primary()
            LocaleSpan(locale)
        }
        applySpan(span, start, end)
    }
}

/**
 * For example, a relative value of 2 with a fontSize of 14 gives 28. An absolute value goes
 * through density.toPx. Any other type returns NaN.
 */
internal fun resolveSp(packedValue: Long, fontSize: Float, density: ScreenDensity): Float {
    val type = TextUnitValues.type(packedValue)
    return if (TextUnitTypes.same(type, 4294967296L)) {
        density.toPx(packedValue)
    } else if (TextUnitTypes.same(type, 8589934592L)) {
        TextUnitValues.value(packedValue) * fontSize
    } else Float.NaN
}
