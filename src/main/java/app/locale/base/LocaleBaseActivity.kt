package app.locale.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.locale.AppLocale
import app.locale.LocaleHelper

/**
 * Applies the saved locale to the activity's context before it inflates anything, and recreates
 * the activity when the saved locale changed while it was in the background.
 */
open class LocaleBaseActivity : AppCompatActivity() {
    val localeHelper by lazy { LocaleHelper(this) }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(AppLocale.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        localeHelper.currentLanguage = AppLocale.resolveLocale(this, AppLocale.getSavedLocale(this))
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        localeHelper.applyLocale(this)
    }
}
