package intl

import java.util.Locale

/** The locales a stretch of text is in, first the primary one. */
class TextLocaleList(locales: List<Locale>) : List<Locale> by locales {
    fun primary(): Locale = first()
}

/** The device's locales, as a TextLocaleList. */
object TextLocaleListProvider {
    fun current(): TextLocaleList = TextLocaleList(listOf(Locale.getDefault()))
}
