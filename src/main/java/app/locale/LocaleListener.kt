/*
 * Callbacks for locale changes. LocaleHelper calls onLocaleChanged before it recreates its
 * activity.
 */
package app.locale

interface LocaleListener {
    fun onLocaleChanged()
    fun onLocaleReset()
}
