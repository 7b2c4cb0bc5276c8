/*
 * Shows a mixed list in which File entries become file rows and every other entry becomes a native
 * ad row. Each file row shows size and name and gets its own menu and click listeners, built with
 * the position at bind time. deleteFileAt removes a row's MediaStore record and list entry after
 * callers have deleted the file itself. It then rebinds later rows so their stored positions stay
 * current.
 */
package app.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.helpers.AppUtils
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import java.io.File
import java.io.IOException
import veltelix.app.ads.AdsManager

class FileListAdapter(
    val context: Context,
    val allFiles: MutableList<Any>,
    val onFileSelected: (File) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Any entry that is not a File is treated as an ad slot.
     */
    override fun getItemViewType(position: Int): Int {
        if (allFiles[position] is File)
            return 0
        else
            return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View
        when (viewType) {
            0 -> {
                view =
                    LayoutInflater.from(context).inflate(R.layout.all_file_item, parent, false)
                return FileViewHolder(view)
            }

            1 -> {
                view = LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.layout_all_pdf_native_ad, parent, false)
                return PagesAdapter.AdsViewHolder(view)
            }

            else -> throw IllegalArgumentException("Invalid ViewType Provided")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                // The entry's string form is its path, so this rebuilds the same File.
                val file = File(allFiles[position].toString())

                val vh = (holder as FileViewHolder)
                vh.sizeView.setText("Size " + AppUtils.formatFileSize(file.length()))
                vh.nameView!!.setText(file.name)
                // The listener keeps this position until the row is bound again. That is why
                // deleteFileAt rebinds the rows that follow.
                vh.menuButton!!.setOnClickListener(FileMenuClickListener(this, holder, file, position))
                holder.itemView.setOnClickListener(FileItemClickListener(this, file))
            }

            1 -> {
                val adHolder = (holder as PagesAdapter.AdsViewHolder)
                val act = context as Activity
                // If no ad is shown, the callback hides the container so the slot takes no space.
                val adListener: (Boolean) -> Unit = AdVisibilityCallback(holder)
                AdsManager.loadNative(
                    act,
                    adHolder.langContainer,
                    "AllPdfAdapter",
                    adListener
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return allFiles.size
    }

    /**
     * On API 28 and later, this first deletes the matching MediaStore row, then always drops the
     * list entry. It does not touch the file on disk.
     */
    fun deleteFileAt(position: Int, file: File) {
        // Drop the MediaStore entry, by canonical path first, then by absolute path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val contentResolver: ContentResolver = context.getContentResolver()
            var path: String? = null
            try {
                path = file.getCanonicalPath()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val uri = MediaStore.Files.getContentUri("external")
            var numRowsDeleted = contentResolver.delete(uri, "_data=?", arrayOf<String?>(path))
            // The canonical and absolute paths differ when the path runs through a symbolic link,
            // so the row may be stored under either one.
            if (numRowsDeleted == 0 && file.absolutePath != path) {
                path = file.absolutePath
                numRowsDeleted = contentResolver.delete(uri, "_data=?", arrayOf<String?>(path))
            }
        }
        allFiles.removeAt(position)
        notifyItemRemoved(position)
        // Rows after the removed one shift down by one, and rebinding gives their listeners the
        // new positions.
        notifyItemRangeChanged(position, allFiles.size)
    }

    class AdVisibilityCallback(private val holder: RecyclerView.ViewHolder) :
        (Boolean) -> Unit {
        override fun invoke(shown: Boolean) {
            if (!shown) {
                (holder as PagesAdapter.AdsViewHolder).langContainer.setVisibility(View.GONE)
            }
        }
    }

    /**
     * The three views are looked up once, when the holder is created.
     */
    class FileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById<TextView>(R.id.fileName)
        val sizeView: TextView = itemView.findViewById<TextView>(R.id.size)
        val menuButton: ImageView = itemView.findViewById<ImageView>(R.id.menuimage)

    }
}
