/*
 * Shows gallery images in a grid, each sized from the screen and loaded through Glide, with a
 * check box shown only for entries whose model is marked checked. Each row's click goes to a
 * CheckBoxClickListener built from this adapter, the bound position and the holder. The adapter
 * exposes the listener that the ImageCheckListener argument supplies. Models are read from files
 * on every bind, so a changed checked flag shows once the row is rebound.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gallery.ImageCheckListener
import app.model.FileModel
import com.animsh.animatedcheckbox.AnimatedCheckBox
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.makeramen.roundedimageview.RoundedImageView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R

class GalleryPicturesAdapter(val context: Context, val files: List<FileModel>, listener: ImageCheckListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ImageCheckListener argument is stored under the OnItemCheckedListener type, so that
     * interface must be one of its supertypes; it is exposed as a plain field to Java callers.
     */
    @JvmField
    val listener: OnItemCheckedListener = listener

    /**
     * One metrics object is reused and refilled on each bind instead of allocating one per row.
     */
    val metrics: DisplayMetrics = DisplayMetrics()
    override fun getItemCount(): Int {
        return files.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val imageViewHolder = holder as ImageViewHolder
        val fileModel: FileModel = files[position]

        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        // Each thumbnail takes a third of the screen width and a sixth of its height, e.g. a 1080
        // by 2340 pixel screen gives 360 by 390.
        val deviceWidth = metrics.widthPixels/3

        val deviceHeight = metrics.heightPixels/6
        imageViewHolder.thumbImage.layoutParams.width = deviceWidth

        imageViewHolder.thumbImage.layoutParams.height = deviceHeight

        // Shows the placeholder until Glide finishes, and caches both the source and the resized
        // image on disk.
        Glide.with(context).load(fileModel.path).placeholder(R.drawable.adaptiveicon)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewHolder.thumbImage)

        val isChecked = fileModel.checked
        imageViewHolder.checkBox.isChecked = isChecked
        // Both branches set visibility because a recycled holder may still carry the state of
        // another row.
        if (imageViewHolder.checkBox.isChecked) {
            imageViewHolder.checkBox.visibility = View.VISIBLE
        } else {
            imageViewHolder.checkBox.visibility = View.GONE
        }
        // The position is fixed at bind time, so the listener refers to the index this row had
        // when it was last bound.
        imageViewHolder.itemView.setOnClickListener(
            CheckBoxClickListener(
                this,
                position,
                imageViewHolder
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.gallerypictures,parent,false))
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbImage: RoundedImageView = itemView.findViewById(R.id.thumbImage)
        @JvmField
        val checkBox: AnimatedCheckBox = itemView.findViewById(R.id.animatedCheckBox)
    }

    /**
     * Receives the clicked position together with that row's check box.
     */
    interface OnItemCheckedListener {
        fun onItemChecked(position: Int,checkBox: AnimatedCheckBox)
    }
}
