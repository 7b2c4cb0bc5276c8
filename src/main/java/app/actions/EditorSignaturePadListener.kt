/*
 * Does for the Editor fragment what the DocEditor signature listener does: the pad's onSigned and
 * onClear callbacks switch the two side panels on and off, and onStartSigning hides the color
 * slider and whitens the labels and icons.
 */
package app.actions

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.gcacace.signaturepad.views.SignaturePad
import com.github.naz013.colorslider.ColorSlider
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor

/**
 * Receives SignaturePad callbacks: onSigned enables both side panels, onClear disables them, and
 * onStartSigning hides the slider and turns every label and icon white.
 */
class EditorSignaturePadListener(private val colorSlider: ColorSlider,private val clearLabel: TextView,private val editor: Editor,private val colorLabel: TextView,private val saveLabel: TextView,private val applyLabel: TextView, private val clearIcon: ImageView, private val colorIcon: ImageView, private val saveIcon: ImageView, private val applyIcon: ImageView, private val leftPanel: LinearLayout, private val rightPanel: LinearLayout) : SignaturePad.OnSignedListener {
    /**
     * Panels are enabled only once the pad reports a finished signature, and they are disabled
     * again when it is cleared.
     */
    override fun onSigned() {
        leftPanel.isEnabled = true
        rightPanel.isEnabled = true
    }

    override fun onClear() {
        leftPanel.isEnabled = false
        rightPanel.isEnabled = false
    }

    override fun onStartSigning() {
        // The slider becomes INVISIBLE rather than GONE, so its space in the layout is kept.
        colorSlider.setVisibility(View.INVISIBLE)

        // editor.resources needs the Editor fragment to be attached when the first stroke begins,
        // or reading it throws IllegalStateException.
        clearLabel.setTextColor(editor.resources.getColor(R.color.white))
        colorLabel.setTextColor(editor.resources.getColor(R.color.white))
        saveLabel.setTextColor(editor.resources.getColor(R.color.white))
        applyLabel.setTextColor(editor.resources.getColor(R.color.white))

        clearIcon.setImageResource(R.drawable.clear_white)
        colorIcon.setImageResource(R.drawable.color_white)
        saveIcon.setImageResource(R.drawable.save_white)
        applyIcon.setImageResource(R.drawable.apply_white)
    }
}
