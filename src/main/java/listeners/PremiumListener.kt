package listeners

/** Grants or revokes premium when a purchase is confirmed or withdrawn. */
interface PremiumListener {
    fun activatePremium()
    fun deactivatePremium()
}
