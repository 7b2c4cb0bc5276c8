package constants

/** Shared long values. */
object LongConstants {
    /** No time recorded yet. */
    const val DEFAULT = 0L
}
