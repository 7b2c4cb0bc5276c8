/*
 * Pairs a typeface request-to-result cache with the lock that guards its updates.
 */
package typeface.cache

import caches.KeyValueCache

internal class TypefaceCache {
    val lock = Any()
    val cache = KeyValueCache<TypefaceRequest, FontLoadResult>()
}
