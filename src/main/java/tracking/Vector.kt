/*
 * A fixed-length, zero-filled float vector with a dot product.
 */
package tracking

class Vector(val size: Int) {

    val values: Array<Float> = Array(size){0F}

    /**
     * Loops over this vector's size, so a shorter p throws and a longer p's extra values are
     * ignored.
     */
    fun dot(p: Vector): Float{
        var sum = 0f
        for (i in 0 until size){
            sum += this.values[i] * p.values[i]
        }
        return sum
    }
}
