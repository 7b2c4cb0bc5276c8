package app.suppress

import app.random.IntSource
import compat.VersionedFactory

/** The default random source: the one the versioned factory picks for this platform. */
object PlatformIntSourceFactory {
    fun defaultSource(): IntSource = VersionedFactory().createIntSource()
}
