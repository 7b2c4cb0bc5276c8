package markers

/** The key a MarkerStore files its markers under. */
class MarkerKey
