package persistent.collections

import com.google.android.gms.internal.measurement.y9_2

// y9_2.I marks a missing neighbour at either end of the chain.
internal class LinkNode(
    val prev: Any? = y9_2.I,
    val next: Any? = y9_2.I
)
