package callbacks

/** A screen that reloads its ad when asked (MainActivity.adListener). */
interface AdListener {
    fun reloadAd()
}
