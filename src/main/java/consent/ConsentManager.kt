package consent

import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

/** The app's consent state over the UMP SDK; ads are requested only once consent is gathered. */
class ConsentManager private constructor(context: Context) {
    val consentInformation: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    val requestParametersLazy: Lazy<ConsentRequestParameters> = lazy { ConsentRequestParameters.Builder().build() }
    var consentGathered = false
    var requestInProgress = false

    /** Consent counts as gathered once the SDK says ads may be requested. */
    fun gatherConsent(context: Context) {
        consentGathered = consentInformation.canRequestAds()
    }

    fun logEvent(name: String) {
        Log.i("ConsentManager", name)
    }

    companion object {
        @Volatile
        private var instance: ConsentManager? = null

        fun getInstance(context: Context): ConsentManager =
            instance ?: synchronized(this) { instance ?: ConsentManager(context.applicationContext).also { instance = it } }
    }
}
