package listeners

/** Receives the names of analytics events raised by the ad code (AdState.eventListener). */
interface EventTracker {
    fun trackEvent(eventName: String)
}
