/*
 * Shows a strip of BitmapModel thumbnails, plus add-button entries flagged by isAddButton. Each
 * thumbnail row marks the shared selectedPosition with an icon. While binding, each row also
 * reports its isSelected state to the SelectionListener, so the listener hears about rows as they
 * are bound rather than when tapped. Row clicks go to FolderSelectListener and add-button clicks
 * to FolderRemoveListener, each given this adapter and the position.
 */
package app.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import app.model.BitmapModel

class ThumbnailAdapter(
    val context: Context?,
    @JvmField
    val items: List<BitmapModel>?,
    @JvmField
    val clickCallback: ItemClickCallback?,
    val selectionListener: SelectionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Kept in companion state, so all instances share one selected position; it starts at 0,
         * which marks the first row.
         */
        @JvmField
        var selectedPosition=0
    }
    val addType = 1

    interface ItemClickCallback {
        fun onItemClick(position: Int)
    }
    interface SelectionListener {
        fun onSelect(position: Int)
        fun onDeselect(position: Int)
    }
    override fun getItemCount(): Int {
        return items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // The add button is a flag on the model, so items must be non-null and every entry must be
        // a BitmapModel.
        return if (items!![position].isAddButton) {
            addType
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d("TAG_Binding_View", "onCreateViewHolder: Cld")
        return if (viewType == addType) {
            val view = LayoutInflater.from(context).inflate(R.layout.editor_add_button_layout, parent, false)
            AddButtonViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.relative_layout, parent, false)
            ThumbnailViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("TAG_Binding_View", "onBindViewHolder: Cld")
        if (getItemViewType(position) == 0) {
            Log.d("TAG_Binding_View", "onBindViewHolder: Item")
            val thumbnailViewHolder = holder as ThumbnailViewHolder
            val item = items!![position]
            thumbnailViewHolder.thumbnail?.let { imageView ->
                Glide.with(context!!)
                    .load(item.bitmap)
                    .into(imageView)
            }
            // The shared value is read once per bind, so rows bound earlier keep their icon state
            // until they are rebound.
            val selPosition = selectedPosition
            if (selPosition == position) {
                thumbnailViewHolder.selectedIcon?.visibility = View.VISIBLE
            } else {
                thumbnailViewHolder.selectedIcon?.visibility = View.GONE
            }
            thumbnailViewHolder.itemView.setOnClickListener(FolderSelectListener(this,position))
            val isSelected = item.isSelected
            // selectionListener must be non-null for every thumbnail row; this call fires again
            // each time the row is rebound, such as when it scrolls back into view.
            if (isSelected) {
               selectionListener!!.onSelect(position)
            } else {
                selectionListener!!.onDeselect(position)
            }

        } else {
            Log.d("TAG_Binding_View", "onBindViewHolder: Else")
            val addButtonViewHolder = holder as AddButtonViewHolder
            addButtonViewHolder.itemView.setOnClickListener(
                FolderRemoveListener(this,position)
            )

        }
    }

    class ThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both lookups are nullable and binding uses safe calls on them, so a layout without these
         * ids shows nothing instead of throwing.
         */
        val thumbnail: RoundedImageView? = itemView.findViewById(R.id.rel_lay)
        val selectedIcon: ImageView?  = itemView.findViewById(R.id.sel_img)

        init {
            val removeButton: ImageView? = itemView.findViewById(R.id.remove_btn)
        }
    }

    class AddButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val addButton: ImageView = itemView.findViewById(R.id.add_button)
        }
    }
}
