/*
 * Checks that TypefaceCacheUpdater stores a loaded typeface under its request key and removes that
 * entry when a later load returns no typeface.
 */
package typeface.cache

import android.graphics.Typeface
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypefaceCacheTest {
    @Test
    fun aLoadedTypefaceIsCachedForItsRequestAndAFailedLoadDropsIt() {
        val cache = TypefaceCache()
        // This request is the cache key for both updates below.
        val request = TypefaceRequest(null, FontWeight.Normal, FontStyle(0), FontSynthesis(1), null)
        TypefaceCacheUpdater(cache, request)(FontLoadResult(Typeface.DEFAULT))
        assertSame(Typeface.DEFAULT, cache.cache.get(request)!!.typeface)

        // A result with a null typeface removes the entry stored above.
        TypefaceCacheUpdater(cache, request)(FontLoadResult(null))
        assertNull(cache.cache.get(request))
    }
}
