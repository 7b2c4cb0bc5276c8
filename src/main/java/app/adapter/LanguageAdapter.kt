/*
 * Lists app languages mixed with native ad slots, where any Int entry in items is an ad slot and
 * any other entry is taken to be an AppLanguage. Language rows are coloured by their isSelected
 * flag, and binding records the selected row in selectedPosition. LanguageClickListener reads that
 * index to clear the old choice, marks the tapped one and calls callback, so callback must be set
 * before any language is tapped. Ad rows ask AdsManager to fill their container with a native ad.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.AppLanguage
import app.util.ColorCompat
import com.makeramen.roundedimageview.RoundedImageView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import veltelix.app.ads.AdsManager

class LanguageAdapter(
    val activity: Activity,
    val items: ArrayList<Any>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the selected language; it starts at 0 and is overwritten whenever a selected row
     * binds, so it must point at an AppLanguage before a click arrives.
     */
    var selectedPosition: Int = 0
    var callback: OnLanguageSelectedListener? = null

    override fun getItemCount(): Int = items.size

    // Integer entries mark ad slots
    override fun getItemViewType(position: Int): Int {
        // Type 1 means an ad row and 0 a language row; onCreateViewHolder and onBindViewHolder
        // both switch on these numbers.
        return if (items[position] is Int) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            0 -> {
                val viewHolder1 = holder as LanguageViewHolder
                // Every non-Int entry is cast here, so an item of any other type throws.
                val data = items[position] as AppLanguage

                viewHolder1.langText.text = data.name
                viewHolder1.flagImage.setImageResource(data.flag)

                // Each listener captures the position and language from this bind.
                viewHolder1.langLayout.setOnClickListener(
                    LanguageClickListener(
                        adapter = this,
                        position = position,
                        language = data
                    )
                )

                if (data.isSelected) {
                    // The selection is recorded while binding, so selectedPosition only follows a
                    // selected row once that row has been bound.
                    selectedPosition = position
                    // A selected row gets a red background tint with white text.
                    viewHolder1.langLayout.background.setTint(
                        ColorCompat.getColor(
                            activity.resources,
                            R.color.red
                        )
                    )
                    viewHolder1.langText.setTextColor(
                        ColorCompat.getColor(
                            activity.resources,
                            R.color.white
                        )
                    )
                } else {
                    // Unselected rows are reset to gray with black text, which also clears colours
                    // left over in a recycled holder.
                    viewHolder1.langLayout.background.setTint(
                        ColorCompat.getColor(
                            activity.resources,
                            R.color.gray_card_color
                        )
                    )
                    viewHolder1.langText.setTextColor(
                        ColorCompat.getColor(
                            activity.resources,
                            R.color.black
                        )
                    )
                }
            }

            else -> {
                val viewHolder2 = holder as AdViewHolder
                // Fills the slot's container with a native ad tagged with this adapter's name; the
                // row is made visible on completion whatever state is reported.
                AdsManager.loadNative(
                    activity = activity,
                    container = viewHolder2.adContainer,
                    callingPlaceName = "LanguageAdapter",
                    onComplete = { state ->
                         viewHolder2.itemView.visibility = View.VISIBLE
                    }
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(activity).inflate(R.layout.language_items_layout, parent, false)
                LanguageViewHolder(view)
            }

            else -> {
                // Any view type other than 0 inflates the ad layout.
                val view = LayoutInflater.from(activity).inflate(R.layout.adds_layout, parent, false)
                AdViewHolder(view)
            }
        }
    }

    /** Interface definition for a callback to be invoked when language is selected */
    fun interface OnLanguageSelectedListener {
        fun onLanguageSelected(language: AppLanguage)
    }

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val langLayout: RelativeLayout = itemView.findViewById(R.id.lang_layout)
        val langText: TextView = itemView.findViewById(R.id.text_lang)
        val flagImage: RoundedImageView = itemView.findViewById(R.id.imgViewFlag_flag)
    }

    /**
     * Holds only the container that AdsManager fills with the native ad.
     */
    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val adContainer: FrameLayout = itemView.findViewById(R.id.containewr_lang)
    }
}
