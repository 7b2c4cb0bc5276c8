package markers

/** A marker that MarkerStore holds and MarkerResolver finds; nothing in the app makes one yet. */
class Marker
