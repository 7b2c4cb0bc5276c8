package listeners

/** A screen whose list can be reloaded. */
interface RefreshListener {
    fun refreshItems()
}
