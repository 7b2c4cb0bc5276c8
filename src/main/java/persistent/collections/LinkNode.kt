package persistent.collections


// EndOfChain marks a missing neighbour at either end of the chain.
internal class LinkNode(
    val prev: Any? = EndOfChain,
    val next: Any? = EndOfChain
)
