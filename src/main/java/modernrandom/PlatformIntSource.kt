package modernrandom

import app.random.RandomIntSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/** The platform's own per-thread random, used where the SDK is new enough for it. */
class PlatformIntSource : RandomIntSource() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
