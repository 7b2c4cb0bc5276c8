package listeners

import events.AdEvent

/** Told of ad responses (AdsManager.setTracker). */
interface AdEventListener {
    fun onAdEvent(event: AdEvent)
}
