/*
 * Wipes the signature pad in the editor's signature dialog and marks clear as the active button in
 * the four-button toolbar. Label colors change only on Android 6.0 and later; the four icons are
 * set to their white drawables on every release.
 */
package app.actions;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;


public final class EditorSignatureClearListener implements View.OnClickListener {
    public final SignaturePad signaturePad;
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
     * Only resources are read from the editor. The clear label comes before the editor in the
     * argument list, while the other labels follow it.
     */
    public EditorSignatureClearListener(SignaturePad signaturePad,
                                        TextView textView,
                                        Editor editor,
                                        TextView textView2,
                                        TextView textView3,
                                        TextView textView4,
                                        ImageView imageView,
                                        ImageView imageView2,
                                        ImageView imageView3,
                                        ImageView imageView4) {
        this.signaturePad = signaturePad;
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

        // The pad is emptied first and outside the version check, so clearing works even on
        // releases where the labels are not recolored.
        signaturePad.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // btn_color marks the active button. The other three labels go back to white, so only
            // one label is highlighted after the click.
            clearText.setTextColor(editor.getResources().getColor(R.color.btn_color));
            colorText.setTextColor(editor.getResources().getColor(R.color.white));
            saveText.setTextColor(editor.getResources().getColor(R.color.white));
            applyText.setTextColor(editor.getResources().getColor(R.color.white));
        }
        clearImage.setImageResource(R.drawable.clear_white);
        colorImage.setImageResource(R.drawable.color_white);
        saveImage.setImageResource(R.drawable.save_white);
        applyImage.setImageResource(R.drawable.apply_white);
    }
}
