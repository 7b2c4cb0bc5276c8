package app.random

import java.util.Random

/** A [RandomIntSource] that keeps a separate [Random] for each thread. */
class ThreadLocalIntSource : RandomIntSource() {
    class RandomStorage : ThreadLocal<Random>() {
        /**
         * Each thread gets its own Random on first use, so threads never share one instance.
         */
        override fun initialValue(): Random = Random()
    }

    val implStorage: RandomStorage = RandomStorage()

    override fun getRandom(): Random = implStorage.get()
}
