package app.random

import app.suppress.PlatformIntSourceFactory
import java.io.Serializable

abstract class IntSource {
    /** Returns the next [Int] value from this source. */
    abstract fun nextInt(): Int

    /** A serializable shared source that forwards to the platform source. */
    companion object SerializableIntSource : IntSource(), Serializable {
        /**
         * Created once when the companion is initialized; every nextInt call forwards to this
         * single source.
         */
        val platformSource: IntSource = PlatformIntSourceFactory.defaultSource()

        override fun nextInt(): Int = platformSource.nextInt()
    }
}
