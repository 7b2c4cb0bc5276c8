package immutable

/** A read-only set whose add and remove give a new set and leave this one as it is. */
interface PersistentSet<E> : Set<E> {
    fun add(element: E): PersistentSet<E>
    fun remove(element: E): PersistentSet<E>
}
