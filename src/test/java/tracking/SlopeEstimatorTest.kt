package tracking

import org.junit.Assert.assertEquals
import org.junit.Test

class SlopeEstimatorTest {
    /** Samples of a point moving one pixel a millisecond, every 10 ms from 0. */
    private fun moving(strategy: SlopeEstimator.Strategy, samples: Int) = SlopeEstimator(strategy = strategy).apply {
        for (i in 0 until samples) addDataPoint(i * 10L, i * 10f)
    }

    @Test
    fun aSteadyMoveIsAThousandPixelsASecondOnceEnoughRecentSamplesAreIn() {
        // The least-squares fit needs three samples, the impulse estimate two.
        assertEquals(0f, moving(SlopeEstimator.Strategy.IndifferentLinear, 2).estimate(), 0f)
        assertEquals(1000f, moving(SlopeEstimator.Strategy.IndifferentLinear, 3).estimate(), 1f)
        assertEquals(0f, moving(SlopeEstimator.Strategy.Simple, 1).estimate(), 0f)
        assertEquals(1000f, moving(SlopeEstimator.Strategy.Simple, 2).estimate(), 1f)

        // A pause of more than 40 ms leaves only the sample after it.
        val paused = moving(SlopeEstimator.Strategy.Simple, 3).apply { addDataPoint(200, 200f) }
        assertEquals(0f, paused.estimate(), 0f)
    }
}
