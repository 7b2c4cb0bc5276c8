/*
 * Drives an ItemTouchHelper over a grid. Only view holders of type 0 can be dragged, in four
 * directions, and swiping is switched off. Each drop onto another type-0 holder passes the from
 * and to binding-adapter positions to the adapter's moveItem.
 */
package dragdrop

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemTouchAdapter

/** Lets the user reorder a page grid by long-press drag; the "add more" row stays where it is. */
class ItemMoveCallback(private val adapter: ItemTouchAdapter?) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Returning 0 turns off both drag and swipe for that holder.
        if (viewHolder.itemViewType != 0) return 0
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        return makeMovementFlags(drag, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Returning false means ItemTouchHelper does not move the item, so the holder keeps its
        // place.
        if (target.itemViewType != 0) return false
        adapter?.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        // Returning true tells ItemTouchHelper the move took place, so dragging goes on from the
        // new position.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun isLongPressDragEnabled() = true
}
