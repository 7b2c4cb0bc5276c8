package listeners

import androidx.recyclerview.widget.RecyclerView

/** Starts dragging a page of a page grid (ImageGridAdapter hands its view holder over). */
interface StartDragListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
