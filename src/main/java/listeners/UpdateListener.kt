package listeners

/** Told when an in-app update finished downloading. */
interface UpdateListener {
    fun onUpdateDownloaded()
}
