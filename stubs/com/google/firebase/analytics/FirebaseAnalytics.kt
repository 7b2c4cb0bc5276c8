// Stand-in for Firebase Analytics (not served here): each event it is given is written to the
// log (tag "FirebaseAnalytics") instead of being sent to the analytics service.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        Log.i(TAG, "logEvent: $name ${params ?: ""}")
    }

    companion object {
        const val TAG = "FirebaseAnalytics"
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
