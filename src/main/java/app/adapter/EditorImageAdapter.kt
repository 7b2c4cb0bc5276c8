/*
 * Shows the editor's page list: each BitmapModel item becomes a cropped, scaled thumbnail and any
 * other item becomes an add button. Rows mark the page at the shared selectedPosition with an
 * icon. Multi-selected pages are numbered by their order in selectedItems. Clicks go to
 * ImageSelectListener or AddMoreImagesListener, each given this adapter and the bound position.
 */
package app.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import app.model.BitmapModel

class EditorImageAdapter(
    val context: Context?,
    val items: List<Any>?,
    @JvmField
    val listener: OnItemActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Kept in the companion object, so every adapter instance reads and writes the same
         * selected position.
         */
        @JvmField
        var selectedPosition = 0
    }

    val addType = 1

    interface OnItemActionListener {
        fun onAction(position: Int, action: ItemAction)
    }

    enum class ItemAction {
        CLICK, SELECT, ADD_MORE_IMAGES
    }

    @JvmField
    val selectedItems = ArrayList<Any>()

    /**
     * items must be non-null; a null list throws as soon as the list is measured.
     */
    override fun getItemCount(): Int = items!!.size

    override fun getItemViewType(position: Int): Int {
        // The type depends on the item's class, not its position, so the add button can sit
        // anywhere in the list.
        return if (items?.get(position) is BitmapModel) {
            0
        } else {
            addType
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == addType) {
            val view = LayoutInflater.from(context).inflate(R.layout.editor_add_button_layout, parent, false)
            EditorAddViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.editor_layout_item, parent, false)
            EditorImageViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val imageViewHolder = holder as EditorImageViewHolder
            val item = items!![position] as BitmapModel

            // Load bitmap image into the ImageView
            imageViewHolder.image?.let { imageView ->
                val croppedBitmap = item.bitmap?.let { bitmap ->
                    val width = bitmap.width
                    val height = bitmap.height
                    // Takes a window half as wide and half as high as the bitmap, starting up to
                    // 100 px before the centre. For example, 1000x800 gives a 500x400 crop from
                    // (400, 300). When a half side is 100 px or less, the window starts at 0.
                    // Since the start is the half size minus 100, the window always ends inside
                    // the bitmap.
                    val cropWidth = width / 2
                    val cropHeight = height / 2
                    val startX = if (cropWidth > 100) cropWidth - 100 else 0
                    val startY = if (cropHeight > 100) cropHeight - 100 else 0
                    Bitmap.createBitmap(bitmap, startX, startY, cropWidth, cropHeight)
                }
                // The crop is halved again, so a 500x400 crop is shown at 250x200.
                val scaledBitmap = croppedBitmap?.let { it1 ->
                    Bitmap.createScaledBitmap(
                        it1,
                        it1.width / 2,
                        it1.height / 2,
                        false
                    )
                }
                Glide.with(context!!)
                    .load(scaledBitmap)
                    .into(imageView)
            }

            // Selection handling
            if (selectedPosition == position) {
                imageViewHolder.selectedIcon!!.visibility = View.VISIBLE
            } else {
                imageViewHolder.selectedIcon!!.visibility = View.GONE
            }

            // Handle multi-selection count
            val isMultiSelected = item.isMultiSelected
            if (isMultiSelected) {
                imageViewHolder.countText?.visibility = View.VISIBLE
                // An item missing from selectedItems gives indexOf -1, so its badge would read
                // "0".
                imageViewHolder.countText!!.text = (selectedItems.indexOf(item) + 1).toString()
            } else {
                imageViewHolder.countText?.visibility = View.GONE
            }

            // A new listener is built on every bind so that it carries this row's current
            // position.
            imageViewHolder.itemView.setOnClickListener(ImageSelectListener(this,position))

        } else {
            val addButtonViewHolder = holder as EditorAddViewHolder
            addButtonViewHolder.itemView.setOnClickListener(
                AddMoreImagesListener(this,position)
            )
        }
    }

    class EditorImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: RoundedImageView? = itemView.findViewById(R.id.rel_image)
        val selectedIcon: ImageView? = itemView.findViewById(R.id.sel_image)
        val countText: TextView? = itemView.findViewById(R.id.remove_button)
    }

    class EditorAddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
