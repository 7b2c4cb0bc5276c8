/*
 * Toggles a colour slider in a document editor's toolbar and restyles the four toolbar buttons
 * (clear, colour, save, apply) to match. Every view the listener touches is passed in at
 * construction. Colours come from the hosting fragment's resources, so the fragment must be
 * attached when a click arrives. Showing the slider highlights only the colour label, and hiding
 * it returns all labels to white.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.naz013.colorslider.ColorSlider;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;


public final class ColorPickerToggleListener implements View.OnClickListener {
    public final ColorSlider colorSlider;
    public final TextView clearText;
    /**
     * A fragment despite the field name; it is used only as the source of getResources().
     */
    public final DocEditor activity;
    public final TextView colorText;
    public final TextView saveText;
    public final TextView applyText;
    public final ImageView clearImage;
    public final ImageView colorImage;
    public final ImageView saveImage;
    public final ImageView applyImage;

    public ColorPickerToggleListener(
        ColorSlider colorSlider, TextView clearText, DocEditor docEditor, TextView colorText,
        TextView saveText, TextView applyText, ImageView clearImage, ImageView colorImage,
        ImageView saveImage, ImageView applyImage) {
        this.colorSlider = colorSlider;
        this.clearText = clearText;
        this.activity = docEditor;
        this.colorText = colorText;
        this.saveText = saveText;
        this.applyText = applyText;
        this.clearImage = clearImage;
        this.colorImage = colorImage;
        this.saveImage = saveImage;
        this.applyImage = applyImage;
    }

    @Override
    public final void onClick(View view) {
        View slider = this.colorSlider;
        TextView clearTxt = this.clearText;
        androidx.fragment.app.Fragment editor = this.activity;
        TextView colorTxt = this.colorText;
        TextView saveTxt = this.saveText;
        TextView applyTxt = this.applyText;
        ImageView clearImg = this.clearImage;
        ImageView colorImg = this.colorImage;
        ImageView saveImg = this.saveImage;
        ImageView applyImg = this.applyImage;
        // Only INVISIBLE counts as hidden: a slider that is GONE takes the else branch and is set
        // to INVISIBLE, so it needs a second click to appear.
        if (slider.getVisibility() == View.INVISIBLE) {
            slider.setVisibility(View.VISIBLE);
            clearTxt.setTextColor(editor.getResources().getColor(R.color.white));
            // While the slider is open, only the colour label uses btn_color, marking it as the
            // active tool.
            colorTxt.setTextColor(editor.getResources().getColor(R.color.btn_color));
            saveTxt.setTextColor(editor.getResources().getColor(R.color.white));
            applyTxt.setTextColor(editor.getResources().getColor(R.color.white));
            clearImg.setImageResource(R.drawable.clear_white);
            colorImg.setImageResource(R.drawable.color_white);
        } else {
            slider.setVisibility(View.INVISIBLE);
            // Both branches give the clear, save and apply labels and the clear and colour icons
            // the same values; only the slider visibility and the colour label differ.
            clearTxt.setTextColor(editor.getResources().getColor(R.color.white));
            colorTxt.setTextColor(editor.getResources().getColor(R.color.white));
            saveTxt.setTextColor(editor.getResources().getColor(R.color.white));
            applyTxt.setTextColor(editor.getResources().getColor(R.color.white));
            clearImg.setImageResource(R.drawable.clear_white);
            colorImg.setImageResource(R.drawable.color_white);
        }
        // The save and apply icons are reset after either branch, so every click leaves all four
        // icons in their white variants.
        saveImg.setImageResource(R.drawable.save_white);
        applyImg.setImageResource(R.drawable.apply_white);
    }
}
