/*
 * Recreates an activity when the locale resolved from saved settings no longer matches
 * currentLanguage. Each registered listener gets onLocaleChanged first, and then the activity's
 * intent is flagged with activity_locale_changed before recreate. currentLanguage must be set
 * before applyLocale runs, or reading it throws.
 */
package app.locale

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.locale.base.LocaleBaseActivity
import java.util.Locale

class LocaleHelper(activity: LocaleBaseActivity) {
    val activity: Activity = activity
    lateinit var currentLanguage: Locale
    val listeners = ArrayList<LocaleListener>()
    var languageChanged = false

    // Recreates the activity when the effective locale no longer matches currentLanguage
    fun applyLocale(context: Context) {
        val toSet = AppLocale.resolveLocale(context, AppLocale.getSavedLocale(context))
        if (currentLanguage.toString() != toSet.toString()) {
            languageChanged = true
            recreateActivity()
        }
    }

    fun recreateActivity() {
        for (listener in listeners) {
            listener.onLocaleChanged()
        }
        if (activity.intent == null) {
            // An intent is created when none exists, so that the flag can always be added.
            activity.intent = Intent()
        }
        activity.intent.putExtra("activity_locale_changed", true)
        activity.recreate()
    }
}
