/*
 * Pairs position and velocity slope estimators with a last-seen time.
 */
package tracking

import constants.LongConstants

class DualEstimator{
    val position = SlopeEstimator()
    val velocity = SlopeEstimator()
    var lastTime: Long = LongConstants.DEFAULT
}
