package typeface.cache

import caches.KeyValueCache
import com.google.android.gms.internal.measurement.y9_2

/**
 * Code reading or writing cache should hold lock, as the updater does.
 */
internal class TypefaceCache {
    val lock = y9_2()
    val cache = KeyValueCache<TypefaceRequest, FontLoadResult>()
}
