/*
 * Lists saved signature image files, loading each one by path through Glide into a rounded image
 * view. The delete icon gets DeleteFileListener and the row itself gets SignatureLoadListener,
 * each given this adapter and the bound position. The adapter keeps the signature pad as a public
 * field alongside the list.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.github.gcacace.signaturepad.views.SignaturePad
import com.makeramen.roundedimageview.RoundedImageView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R

import java.io.File

class SignatureAdapter(@JvmField val signatures: ArrayList<File>?,
                       @JvmField
                       val context: Context?,
                       @JvmField
                       val signaturePad: SignaturePad?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SignatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: RoundedImageView? = itemView.findViewById(R.id.imageView)
        val deleteIcon : ImageView? = itemView.findViewById(R.id.delete_sign)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.sign_list_item, parent, false)
        return SignatureViewHolder(view)
    }

    override fun getItemCount(): Int {
        // signatures must be non-null; a null list throws when the list is measured.
        return signatures!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val signatureHolder = holder as SignatureViewHolder
        Glide.with(context!!)
            .load(signatures!![position].path)
            .into(signatureHolder.imageView!!)

        // The position is captured at bind time, so it stays accurate only until the list changes
        // and the rows are rebound.
        signatureHolder.deleteIcon!!.setOnClickListener(DeleteFileListener(this, position))

        signatureHolder.itemView.setOnClickListener(SignatureLoadListener(this, position))
    }
}
