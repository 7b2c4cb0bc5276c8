package listeners

/** A screen that applies filters to its pages. */
interface FilterCallback
