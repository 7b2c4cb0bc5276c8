/*
 * Checks two helpers under Robolectric: twenty draws from IntSource must not all be equal, and
 * VersionedFactory.addSuppressed must leave the later exception as the only suppressed one on the
 * cause.
 */
package app.random

import compat.VersionedFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Under Robolectric, as the factory reads the platform's SDK level. */
@RunWith(RobolectricTestRunner::class)
class PlatformRandomTest {
    @Test
    fun theDefaultSourceGivesIntsAndAddSuppressedAttachesTheException() {
        assertTrue(List(20) { IntSource.nextInt() }.toSet().size > 1)

        val cause = IllegalStateException("cause")
        val later = RuntimeException("later")
        VersionedFactory().addSuppressed(cause, later)
        assertArrayEquals(arrayOf<Throwable>(later), cause.suppressed)
    }
}
