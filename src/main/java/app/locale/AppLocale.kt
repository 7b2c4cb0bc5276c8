package app.locale

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

/** The locale the user picked, kept in the default shared preferences. */
object AppLocale {
    private const val KEY = "app_locale"

    fun getSavedLocale(context: Context): Locale? =
        PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null)?.let { Locale.forLanguageTag(it) }

    /** The saved locale, or the device's own when none was saved. */
    fun resolveLocale(context: Context, saved: Locale?): Locale = saved ?: Locale.getDefault()

    fun setLocale(context: Context, locale: Locale) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY, locale.toLanguageTag()).apply()
    }

    /** A context whose configuration carries the saved locale. */
    fun wrap(context: Context): Context {
        val locale = getSavedLocale(context) ?: return context
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }
}
