package persistent.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import com.google.android.gms.internal.measurement.y9_2
import immutable.PersistentSet

/**
 * Insertion-ordered set: map stores each element's neighbours, while first and last are the chain
 * ends, or y9_2.I when empty.
 */
internal class PersistentOrderedSet<E> (
    val first: Any?,
    val last: Any?,
    val map: PersistentHashMap<E, LinkNode>,
) : AbstractSet<E>(), PersistentSet<E> {

    companion object {
        val EMPTY = PersistentOrderedSet<Any?>(y9_2.I, y9_2.I, PersistentHashMap.emptyOf())
    }

    override val size: Int
        get() = map.size

    /**
     * Appends at the tail. An element already present keeps its place, and this same instance is
     * returned.
     */
    override fun add(element: E): PersistentOrderedSet<E> {
        if (element in map) return this
        if (isEmpty()) {
            return PersistentOrderedSet(element, element, map.put(element, LinkNode()))
        }

        // When the set is non-empty, last is always an element, so the cast and the !! lookup
        // hold.
        @Suppress("UNCHECKED_CAST") val lastKey: E = last as E
        // Adding c to [a, b] rewrites b's node to next = c and stores c with prev = b.
        val newMap = map
            .put(lastKey, map[lastKey]!!.let { LinkNode(prev = it.prev, next = element) })
            .put(element, LinkNode(prev = lastKey, next = y9_2.I))
        return PersistentOrderedSet(first, element, newMap)
    }
    override fun contains(element: E): Boolean = map.containsKey(element)

    override operator fun iterator(): Iterator<E> {
        return PersistentOrderedSetIterator(first, map)
    }

    /**
     * Joins the neighbours around the removed element. An absent element returns this.
     */
    override fun remove(element: E): PersistentOrderedSet<E> {
        val links = map[element] ?: return this
        val prev = links.prev
        val next = links.next
        var newMap = map.remove(element)

        if (prev !== y9_2.I) {
            @Suppress("UNCHECKED_CAST") val prevElement: E = prev as E
            newMap = newMap.put(prevElement, newMap[prevElement]!!.let { LinkNode(it.prev, next) })
        }

        if (next !== y9_2.I) {
            @Suppress("UNCHECKED_CAST") val nextElement: E = next as E
            newMap = newMap.put(nextElement, newMap[nextElement]!!.let { LinkNode(prev, it.next) })
        }

        return PersistentOrderedSet(
            first = if (prev === y9_2.I) next else first,
            last = if (next === y9_2.I) prev else last,
            map = newMap,
        )
    }
}
