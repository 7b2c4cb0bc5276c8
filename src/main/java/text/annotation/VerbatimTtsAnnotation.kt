/*
 * Holds a verbatim string on top of VerbatimBase; equality and hashing depend on that string
 * alone, so instances with the same text behave as the same key.
 */
package text.annotation

class VerbatimTtsAnnotation(val verbatim: String) : VerbatimBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerbatimTtsAnnotation) return false

        if (verbatim != other.verbatim) return false

        return true
    }

    override fun hashCode(): Int {
        return verbatim.hashCode()
    }

    override fun toString(): String {
        return "VerbatimTtsAnnotation(verbatim=$verbatim)"
    }
}
