/*
 * Supplies the Firebase Analytics instance as a no-argument function, so that it can serve as a
 * lazy initializer.
 */
package app.click

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseAnalyticsProvider : Function0<FirebaseAnalytics> {

    override fun invoke(): FirebaseAnalytics = Firebase.analytics

    companion object {
        val instance = FirebaseAnalyticsProvider()
    }
}
