package consentflow

import veltelix.app.ads.AdsManager

/** Runs once the consent step is over: from then on ads may be requested. */
class ConsentCompleteCallback {
    fun onComplete() {
        AdsManager.getConsentManager().consentGathered = true
    }
}
