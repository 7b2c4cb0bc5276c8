/*
 * One sample: a time in milliseconds and the value recorded then.
 */
package tracking

data class DataPointAtTime(
    var time: Long,
    var dataPoint: Float,
)
