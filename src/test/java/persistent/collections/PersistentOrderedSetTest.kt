/*
 * Checks that PersistentOrderedSet keeps the order in which elements first went in, and that add
 * and remove return new sets without changing the one they were called on.
 */
package persistent.collections

import org.junit.Assert.assertEquals
import org.junit.Test

class PersistentOrderedSetTest {
    /**
     * EMPTY is shared by every element type, so it is cast to a set of strings.
     */
    @Suppress("UNCHECKED_CAST")
    private val empty = PersistentOrderedSet.EMPTY as PersistentOrderedSet<String>

    @Test
    fun theSetKeepsInsertionOrderThroughAddAndRemoveAndLeavesEarlierSetsAsTheyWere() {
        // Adding "b" again leaves it in second place; it does not move to the end.
        val abc = empty.add("a").add("b").add("c").add("b")
        assertEquals(listOf("a", "b", "c"), abc.toList())
        // Taking the middle, the first and the last element out keeps the rest's order.
        assertEquals(listOf("a", "c", "d"), abc.remove("b").add("d").toList())
        assertEquals(listOf("b", "c"), abc.remove("a").toList())
        assertEquals(listOf("a", "b"), abc.remove("c").toList())
        // abc is unchanged after all the removals above.
        assertEquals(listOf("a", "b", "c"), abc.toList())
    }
}
