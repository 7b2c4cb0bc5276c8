/*
 * Writes named app events to Logcat and to Firebase Analytics, with an empty parameter bundle.
 */
package app.click

import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

object AnalyticsLogger {

    /**
     * The Firebase instance is fetched on the first logEvent call and reused after that.
     */
    @JvmStatic val analyticsLazy: Lazy<FirebaseAnalytics> = lazy(FirebaseAnalyticsProvider.instance)

    @JvmStatic
    fun logEvent(event: String) {
        Log.i("AppEventLog", "logEvent: $event")
        analyticsLazy.value.logEvent(event, Bundle())
    }
}
