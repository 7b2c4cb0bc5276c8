package ids

/** The id of a MarkerStore. */
class MarkerId
