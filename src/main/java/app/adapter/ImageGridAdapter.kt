/*
 * Lays out a grid whose entries are either image files or other objects. Image files are shown as
 * screen-sized thumbnails with a position label, and other objects as folder-style tiles. It
 * implements ItemTouchAdapter so that drag callbacks can remove or reorder entries in the mutable
 * images list directly. Clicks are wrapped in FileClickListener or FolderClickListener with this
 * adapter and the bound position.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import listeners.StartDragListener
import app.listener.ItemTouchAdapter
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R

import java.io.File
import java.util.Collections

class ImageGridAdapter(val images: MutableList<Any>, val context: Context?, val listener: StartDragListener?, val callback: ((file: Any, isFolder: Boolean, position: Int) -> Unit)?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchAdapter {

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView? = itemView.findViewById(R.id.imageView)
        val removeButton: ImageView? = itemView.findViewById(R.id.remove_btn)
        val nameText: TextView = itemView.findViewById(R.id.namefolder)


    }

    class FolderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val folderCameraFolder: ImageView = itemView.findViewById(R.id.foldercamera)
        }
    }

    /**
     * Removes the entry from the backing list first so that the counts agree when the change is
     * announced; the full refresh afterwards rebinds every row, which renumbers the position
     * labels.
     */
    override
    fun removeItem(position: Int) {
        images.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    override
    /**
     * Swaps rather than shifts, so a drag between adjacent cells, e.g. 2 to 3, gives the same
     * result as a move, while a longer jump exchanges only the two end entries.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
        Collections.swap(images, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only java.io.File entries get the image layout; every other object is treated as a
        // folder.
        return if (images[position] is File) {
            0 // File
        } else {
            1 // Folder
        }
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 0) {
            val imageHolder = holder as ImageViewHolder
            imageHolder.removeButton!!.visibility = View.GONE
            val image = images[position] as File
            // Prefixes a zero to the one-based position, e.g. position 2 shows "03".
            val positionText = "0${position + 1}"
            imageHolder.nameText.text = positionText
            val displayMetrics = DisplayMetrics()
            // context must be an Activity, since the cast is needed to reach its window manager
            // for the screen size.
            val windowManager = context as Activity
            windowManager.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidth = displayMetrics.widthPixels
            val screenHeight = displayMetrics.heightPixels
            // Each thumbnail is half the screen wide and a quarter of it high, e.g. a 1080x2340
            // pixel screen gives 540x585.
            val itemWidth = screenWidth / 2
            val itemHeight = screenHeight / 4
            imageHolder.thumbnail!!.layoutParams.width = itemWidth
            imageHolder.thumbnail!!.layoutParams.height = itemHeight
            // Decodes the full file on every bind; a file that cannot be decoded yields null,
            // which leaves the thumbnail empty.
            val bitmap: Bitmap? = BitmapFactory.decodeFile(images[position].toString())
            imageHolder.thumbnail!!.setImageBitmap(bitmap)
            holder.itemView.setOnClickListener(FileClickListener(this,image,position,holder))

        } else if (getItemViewType(position) == 1) {
            val folderHolder = holder as FolderViewHolder
            holder.itemView.setOnClickListener(FolderClickListener(this,position))


        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType produces only 0 and 1, so the throwing branch is reached only with some
        // other view type.
        return when (viewType) {
            1 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.folder_camera_layout, parent, false)
                FolderViewHolder(view)
            }

            0 -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.image_item, parent, false)
                ImageViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid ViewType Provided")
        }
    }

}
