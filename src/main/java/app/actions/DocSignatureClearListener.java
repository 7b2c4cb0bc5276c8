/*
 * Clears the signature pad when its clear button is pressed and marks clear as the active button
 * in the four-button toolbar. The strokes are wiped at once. The label highlight is applied only
 * on Android 6.0 and later, while the four icons are reset to their white drawables on every
 * release.
 */
package app.actions;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;


public final class DocSignatureClearListener implements View.OnClickListener {
    public final SignaturePad signaturePad;
    public final TextView clearText;
    public final DocEditor docEditor;
    public final TextView colorText;
    public final TextView saveText;
    public final TextView applyText;
    public final ImageView clearImage;
    public final ImageView colorImage;
    public final ImageView saveImage;
    public final ImageView applyImage;

    /**
     * The editor is used only to look up color resources. It is the third argument, after the
     * clear label.
     */
    public DocSignatureClearListener(SignaturePad signaturePad,
                                     TextView textView,
                                     DocEditor docEditor,
                                     TextView textView2,
                                     TextView textView3,
                                     TextView textView4,
                                     ImageView imageView,
                                     ImageView imageView2,
                                     ImageView imageView3,
                                     ImageView imageView4) {
        this.signaturePad = signaturePad;
        this.clearText = textView;
        this.docEditor = docEditor;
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

        // Clearing comes first and runs on every release, so the pad is emptied even where the
        // label recoloring below is skipped.
        signaturePad.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            clearText.setTextColor(docEditor.getResources().getColor(R.color.btn_color));
            colorText.setTextColor(docEditor.getResources().getColor(R.color.white));
            saveText.setTextColor(docEditor.getResources().getColor(R.color.white));
            applyText.setTextColor(docEditor.getResources().getColor(R.color.white));
        }
        // Icons are reset to white outside the version check; only the label text shows which
        // button is active.
        clearImage.setImageResource(R.drawable.clear_white);
        colorImage.setImageResource(R.drawable.color_white);
        saveImage.setImageResource(R.drawable.save_white);
        applyImage.setImageResource(R.drawable.apply_white);
    }
}
