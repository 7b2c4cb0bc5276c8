/*
 * Callback that stores a font load's final result in the shared cache under its lock.
 */
package typeface.cache

internal class TypefaceCacheUpdater(
    private val cache: TypefaceCache,
    private val request: TypefaceRequest,
) : (FontLoadResult) -> Unit {
    override fun invoke(finalResult: FontLoadResult) {
        synchronized(cache.lock) {
            // A failed result removes the entry, so only successful results stay cached.
            if (finalResult.isSuccess()) {
                cache.cache.put(request, finalResult)
            } else {
                cache.cache.remove(request)
            }
        }
    }
}
