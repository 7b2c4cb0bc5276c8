/*
 * Handles a click that shows or hides a color slider and recolors the four-button toolbar (clear,
 * color, save, apply) to match. Each click flips the slider between visible and invisible. While
 * the slider is visible, the color label carries the highlight color and the other labels are
 * white; while it is hidden, every label is white. The toolbar icons are reset to their white
 * drawables on every click, whatever the slider state.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.naz013.colorslider.ColorSlider;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;


public final class ColorSliderToggleListener implements View.OnClickListener {
    public final ColorSlider colorSlider;
    public final TextView clearText;
    public final Editor editor;
    public final TextView colorText;
    public final TextView saveText;
    public final TextView applyText;
    public final ImageView clearImage;
    public final ImageView colorImage;
    public final ImageView saveImage;
    public final ImageView applyImage;

    /**
     * Holds references to the views it recolors. The editor is used only to look up color
     * resources. Parameter order differs from field order: the clear label comes second and the
     * editor third.
     */
    public ColorSliderToggleListener(ColorSlider colorSlider,
                                     TextView textView,
                                     Editor editor,
                                     TextView textView2,
                                     TextView textView3,
                                     TextView textView4,
                                     ImageView imageView,
                                     ImageView imageView2,
                                     ImageView imageView3,
                                     ImageView imageView4) {

        this.colorSlider = colorSlider;
        this.clearText = textView;
        this.editor = editor;
        this.colorText = textView2;
        this.saveText = textView3;
        this.applyText = textView4;
        this.clearImage = imageView;
        this.colorImage = imageView2;
        this.saveImage = imageView3;
        this.applyImage = imageView4;
    }

    @Override
    public final void onClick(View view) {

        // Only INVISIBLE counts as hidden. A slider that is GONE falls to the else branch and
        // becomes INVISIBLE, so it takes a second click to show it.
        if (colorSlider.getVisibility() == View.INVISIBLE) {
            colorSlider.setVisibility(View.VISIBLE);
            clearText.setTextColor(editor.getResources().getColor(R.color.white));
            colorText.setTextColor(editor.getResources().getColor(R.color.btn_color));
            saveText.setTextColor(editor.getResources().getColor(R.color.white));
            applyText.setTextColor(editor.getResources().getColor(R.color.white));
            clearImage.setImageResource(R.drawable.clear_white);
            colorImage.setImageResource(R.drawable.color_white);
        } else {
            colorSlider.setVisibility(View.INVISIBLE);
            clearText.setTextColor(editor.getResources().getColor(R.color.white));
            colorText.setTextColor(editor.getResources().getColor(R.color.white));
            saveText.setTextColor(editor.getResources().getColor(R.color.white));
            applyText.setTextColor(editor.getResources().getColor(R.color.white));
            clearImage.setImageResource(R.drawable.clear_white);
            colorImage.setImageResource(R.drawable.color_white);
        }
        // These two icons are set after the branch, so they are reset whichever way the slider
        // toggled.
        saveImage.setImageResource(R.drawable.save_white);
        applyImage.setImageResource(R.drawable.apply_white);
    }
}
