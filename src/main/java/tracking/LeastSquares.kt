package tracking

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * The coefficients b[0..degree] of the polynomial y = b[0] + b[1] x + b[2] x² … that fits the
 * points least-squares, found by a QR decomposition of the powers of x (Gram-Schmidt over
 * [Vector]s). Throws IllegalArgumentException when there are too few points or they can't
 * separate the powers (e.g. all at one x).
 */
fun polyFitLeastSquares(x: List<Float>, y: List<Float>, degree: Int = 2): FloatArray {
    require(x.size == y.size && x.size > degree) { "Need more points than the degree" }
    val m = x.size
    val n = degree + 1
    // a[j] holds x^j for every point; q becomes its orthonormal basis, r the triangle.
    val a = Array(n) { j -> Vector(m).apply { for (i in 0 until m) values[i] = x[i].pow(j) } }
    val q = Array(n) { Vector(m) }
    val r = Array(n) { FloatArray(n) }
    for (j in 0 until n) {
        for (i in 0 until m) q[j].values[i] = a[j].values[i]
        for (k in 0 until j) {
            val d = q[j].dot(q[k])
            for (i in 0 until m) q[j].values[i] -= d * q[k].values[i]
        }
        val norm = sqrt(q[j].dot(q[j]))
        require(norm >= 0.000001f) { "Points too close together" }
        for (i in 0 until m) q[j].values[i] /= norm
        for (k in j until n) r[j][k] = q[j].dot(a[k])
    }
    val values = Vector(m).apply { for (i in 0 until m) this.values[i] = y[i] }
    val b = FloatArray(n)
    for (j in n - 1 downTo 0) {
        var sum = q[j].dot(values)
        for (k in j + 1 until n) sum -= r[j][k] * b[k]
        b[j] = sum / r[j][j]
    }
    return b
}
