package app.helpers

/** What the drag callback adapters report to: a gesture's stop or cancel, and its offsets. */
interface EventTarget {
    fun onCancel()
    fun onStop()
    fun onOffsetChanged(offset: Long)
    fun onPointerChanged(offset: Long)
}
