package app.listener

/** A list whose rows can be removed and moved by touch (ItemMoveCallback drives it). */
interface ItemTouchAdapter {
    fun removeItem(position: Int)
    fun moveItem(fromPosition: Int, toPosition: Int)
}
