/*
 * Walks a PersistentOrderedSet's chain from a start element by following each LinkNode's next.
 */
package persistent.collections

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

internal class PersistentOrderedSetIterator<E>(
    private var current: Any?,
    private val map: Map<E, LinkNode>,
) : Iterator<E> {
    /**
     * Counts the elements returned so far. The walk ends after map.size steps rather than when it
     * reaches EndOfChain.
     */
    private var index = 0

    override fun hasNext(): Boolean {
        return index < map.size
    }

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        @Suppress("UNCHECKED_CAST") val current = this.current as E
        // A failed lookup means the element can no longer be found by its hash, so the chain
        // cannot continue.
        index++
        val node = map[current]
            ?: throw ConcurrentModificationException("Hash code of an element ($current) has changed after it was added to the persistent set.")
        this.current = node.next
        return current
    }
}
