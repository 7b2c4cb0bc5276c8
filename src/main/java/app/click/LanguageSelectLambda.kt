/*
 * Callback that compares the picked language with the locale resolved from saved settings. Only
 * when they differ does it apply the new locale and recreate the screen through the LocaleHelper.
 * It then stores the language code in default shared preferences and finishes the activity.
 */
package app.click

import android.preference.PreferenceManager
import app.core.AppHolder
import app.locale.AppLocale
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.LanguagesActivity
import java.util.Locale

/**
 * Applies the language picked in [LanguagesActivity], stores it and closes the screen.
 */
class LanguageSelectLambda(
    private val activity: LanguagesActivity
) : (Boolean) -> Unit {
    override fun invoke(adShown: Boolean) {
        val selectedLanguage = activity.language
        val localeHelper = activity.localeHelper
        val selectedLocale = Locale(selectedLanguage)
        val currentLocale = AppLocale.resolveLocale(activity, AppLocale.getSavedLocale(activity))
        // The check compares toString values, so Locale("en") gives "en" and does not match a
        // resolved locale such as "en_US".
        if (selectedLocale.toString() != currentLocale.toString()) {
            AppLocale.setLocale(localeHelper.activity, selectedLocale)
            localeHelper.recreateActivity()
        }
        PreferenceManager.getDefaultSharedPreferences(AppHolder.get().context)
            .edit().putString("PHOTO_LANG_SELECTED", activity.language).apply()
        activity.finish()
    }
}
