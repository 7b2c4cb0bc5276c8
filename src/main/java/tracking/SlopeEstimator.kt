/*
 * Keeps the latest twenty timed samples in a ring buffer and turns the newest closely spaced run
 * into a rate of change per second. addDataPoint advances the slot and stores, while estimate
 * walks back from that slot. It fits by least squares or by a weighted sum over consecutive pairs,
 * depending on strategy, then scales per-millisecond slopes by 1000.
 */
package tracking

import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

class SlopeEstimator(
    private val reversed: Boolean = false,
    private val strategy: Strategy = Strategy.IndifferentLinear,
) {
    private val minCount =
        when (strategy) {
            Strategy.IndifferentLinear -> 3
            Strategy.Simple            -> 2
        }

    enum class Strategy {
        IndifferentLinear, Simple
    }

    private val history = arrayOfNulls<DataPointAtTime?>(20)
    private var index = 0

    /** Records a sample; the newest twenty are kept. */
    fun addDataPoint(timeMillis: Long, dataPoint: Float) {
        // The slot advances before writing, so the first sample lands in slot 1 and index always
        // marks the newest.
        index = (index + 1) % history.size
        history[index] = DataPointAtTime(timeMillis, dataPoint)
    }

    fun estimate(): Float {

        val X = mutableListOf<Float>()
        val Y = mutableListOf<Float>()

        val newest = history[index] ?: return 0F

        var p = index
        var ti = 0

        var older: DataPointAtTime = newest

        while (true) {
            val current = history[p] ?: break

            val tx = (newest.time - current.time).toFloat()
            val ty = abs(current.time - older.time).toFloat()

            // Collection stops at a sample over 100 ms older than the newest, or over 40 ms from
            // the next newer one.
            if (tx > 100 || ty > 40) {
                break
            }

            X.add(current.dataPoint)
            // X holds values and Y holds negative age, so the newest sample sits at time 0.
            Y.add(-tx)

            older = current

            // walk backwards through the ring buffer
            p = (if (p == 0) history.size else p) - 1

            ti++

            if (ti >= history.size) {
                break
            }
        }

        if (ti < minCount) {
            return 0F
        }

        val result = when (strategy) {
            Strategy.IndifferentLinear -> {
                try {
                    // Takes the fit's coefficient at index 1; an IllegalArgumentException yields
                    // 0.
                    val const = polyFitLeastSquares(Y, X)
                    const[1]
                } catch (e: IllegalArgumentException){
                    0F
                }
            }
            Strategy.Simple -> {
                val n = X.size
                if (n < 2) return 0F
                val lastN = n - 1
                val xN = lastN
                val yN = lastN
                if (n == 2) {
                    if (Y[0] == Y[lastN]) {
                        0F
                    } else {
                        (if (reversed) X[0] else X[0] - X[1]) / (Y[0] - Y[xN])
                    }
                } else {
                    // Pairs with equal times are skipped. Example: times 0, -10, -20 with values
                    // 2, 1, 0 give d = 0.1 per pair and floatSum = 0.005 after halving, so the
                    // result is 0.1 and estimate returns 100.
                    var i = lastN
                    var floatSum = 0f
                    var targetFloat: Float
                    while (i > 0) {
                        if (Y[i] != Y[i - 1]) {
                            targetFloat = sign(floatSum) * sqrt(abs(floatSum) * 2)
                            val dx = if (reversed) -X[i - 1] else X[i] - X[i - 1]
                            val dy = Y[i] - Y[i - 1]
                            val d = dx / dy
                            val q = d - targetFloat
                            floatSum += abs(d) * q
                            if (i == yN) {
                                floatSum *= 0.5f
                            }
                        }
                        i--
                    }
                    sign(floatSum) * sqrt(abs(floatSum) * 2)
                }
            }
        }

        return result * 1000
    }

}
