package app.random

import java.util.Random

/** An [IntSource] that takes its values from a standard platform [Random]. */
abstract class RandomIntSource : IntSource() {
    abstract fun getRandom(): Random

    /**
     * Final, so subclasses only choose where the Random comes from.
     */
    final override fun nextInt(): Int = getRandom().nextInt()
}
