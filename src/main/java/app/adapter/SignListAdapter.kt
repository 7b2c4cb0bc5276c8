/*
 * Shows signature bitmaps in a list, each with a delete button whose click goes to a
 * ClickCallbackListener built from this adapter and the row position. The ImageRemoveListener
 * argument is kept as the adapter's OnSignClickListener, so that interface must be one of its
 * supertypes.
 */
package app.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ImageRemoveListener
import app.model.BitmapModel
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R

class SignListAdapter(
    fileListModelList: List<BitmapModel>,
    @field:SuppressLint(
        "StaticFieldLeak"
    ) private val context: Context,
    listener: ImageRemoveListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Set once in init to the list passed in; the adapter keeps the same reference and reads it on
     * every bind.
     */
    val fileList: List<BitmapModel>
    @JvmField
    val listener: OnSignClickListener = listener
    init {
        fileList = fileListModelList
    }


    override fun getItemCount(): Int {
        return fileList.size
    }

    class SignViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val imageView: RoundedImageView? = itemView.findViewById(R.id.imageView)
        val deleteButton: ImageView? = itemView.findViewById(R.id.delete_sign)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val viewHolder1 = holder as SignViewHolder

        // When the layout has no image view the load is skipped, while the delete button is not
        // guarded and must exist.
        if (viewHolder1.imageView!= null) {
            // Glide shows the launcher background drawable until the bitmap is loaded.
            Glide.with(context).load(fileList[position].bitmap).placeholder(R.drawable.ic_launcher_background).into(viewHolder1.imageView!!
            )
        }

        // The position is captured at bind time for the delete handler.
        viewHolder1.deleteButton!!.setOnClickListener(ClickCallbackListener(this,position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SignViewHolder(LayoutInflater.from(context).inflate(R.layout.sign_list_item,parent,false))
    }
    /**
     * Receives the position of the tapped signature.
     */
    interface OnSignClickListener {
        fun onSignClicked(position: Int)
    }
}
