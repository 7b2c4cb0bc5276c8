package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A page of the document grid: opens it for editing. */
class FileClickListener(
    private val adapter: ImageGridAdapter,
    private val image: Any,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback?.invoke(image, true, position)
    }
}

/** The grid's "add more images" entry. */
class FolderClickListener(private val adapter: ImageGridAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.callback?.invoke(adapter.images[position], false, position)
    }
}
