/*
 * Wraps either a grid of Vectors, built from a count and a length, or an AdRequestService, held in
 * one untyped field. Each method casts that field to the form it needs.
 */
package tracking

import adrequest.AdRequestService
import com.google.android.gms.internal.ads.hx1
import com.google.android.gms.internal.ads.zx1

class VectorArray : hx1 {
    val vectors: Any

    constructor(size: Int, vectorSize: Int){
        vectors = Array(size) { Vector(vectorSize) }
    }

    constructor(service: AdRequestService){
        this.vectors = service
    }

    // Only valid when this instance was built from an AdRequestService
    override fun E_3(): zx1 {
        val service = vectors as AdRequestService
        return service.createRequest(service.requestContext, null, "BANNER", null, null).start()
    }

    /**
     * getVector, getValue and setValue cast to Array<Vector>, so they need the size constructor;
     * on a service-built instance the cast throws ClassCastException.
     */
    fun getVector(index: Int): Vector{
        return (vectors as Array<Vector>)[index]
    }

    fun getValue(vectorIndex: Int, valueIndex: Int): Float{
        return (vectors as Array<Vector>)[vectorIndex].values[valueIndex]
    }

    fun setValue(value: Float, vectorIndex: Int, valueIndex: Int){
        (vectors as Array<Vector>)[vectorIndex].values[valueIndex] = value
    }

}
