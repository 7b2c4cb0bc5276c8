package persistent.collections

/** Marks the missing neighbour at either end of the ordered set's chain of links. */
internal object EndOfChain
