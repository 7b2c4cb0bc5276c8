/*
 * Keeps an insertion-ordered set as a doubly linked chain stored in a persistent hash map, where
 * each element's LinkNode holds its neighbours. Because of this, membership, add and remove touch
 * only a few map entries. Every change returns a new set and leaves this one as it was. Iteration
 * starts at first and follows each node's next.
 */
package persistent.collections

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentHashMapOf
import immutable.PersistentSet

/**
 * Insertion-ordered set: map stores each element's neighbours, while first and last are the chain
 * ends, or EndOfChain when empty.
 */
internal class PersistentOrderedSet<E> (
    val first: Any?,
    val last: Any?,
    val map: PersistentMap<E, LinkNode>,
) : AbstractSet<E>(), PersistentSet<E> {

    companion object {
        val EMPTY = PersistentOrderedSet<Any?>(EndOfChain, EndOfChain, persistentHashMapOf())
    }

    override val size: Int
        get() = map.size

    override fun add(element: E): PersistentOrderedSet<E> {
        if (element in map) return this
        if (isEmpty()) {
            // The first element's LinkNode defaults both neighbours to EndOfChain, and the element
            // becomes both first and last.
            return PersistentOrderedSet(element, element, map.put(element, LinkNode()))
        }

        @Suppress("UNCHECKED_CAST") val lastKey: E = last as E
        // Two map writes are made: the old tail gets next = element, then element is stored with
        // prev = old tail. For example, adding c to {a, b} sets b.next to c, stores c as (b,
        // EndOfChain) and makes c the new last.
        val newMap = map
            .put(lastKey, map[lastKey]!!.let { LinkNode(prev = it.prev, next = element) })
            .put(element, LinkNode(prev = lastKey, next = EndOfChain))
        return PersistentOrderedSet(first, element, newMap)
    }
    override fun contains(element: E): Boolean = map.containsKey(element)

    override operator fun iterator(): Iterator<E> {
        return PersistentOrderedSetIterator(first, map)
    }

    override fun remove(element: E): PersistentOrderedSet<E> {
        val links = map[element] ?: return this
        val prev = links.prev
        val next = links.next
        // The neighbours are relinked around the removed element. For a, b, c, removing b sets
        // a.next to c and c.prev to a.
        var newMap = map.remove(element)

        if (prev !== EndOfChain) {
            @Suppress("UNCHECKED_CAST") val prevElement: E = prev as E
            newMap = newMap.put(prevElement, newMap[prevElement]!!.let { LinkNode(it.prev, next) })
        }

        if (next !== EndOfChain) {
            @Suppress("UNCHECKED_CAST") val nextElement: E = next as E
            newMap = newMap.put(nextElement, newMap[nextElement]!!.let { LinkNode(prev, it.next) })
        }

        // Removing the head makes next the new first, and removing the tail makes prev the new
        // last. Removing the only element leaves both as EndOfChain.
        return PersistentOrderedSet(
            first = if (prev === EndOfChain) next else first,
            last = if (next === EndOfChain) prev else last,
            map = newMap,
        )
    }
}
