/*
 * Saves the drawn signature and rebuilds the list of saved signatures that an adapter displays. On
 * click the pad's transparent bitmap goes to BitmapSaver, and the save button is highlighted in
 * the four-button toolbar. The list passed in at construction is then emptied and refilled from
 * the PNG files found in a hidden folder under the public Pictures directory. The adapter is told
 * the whole data set changed once the scan ends.
 */
package app.actions;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.SignatureAdapter;
import app.files.BitmapSaver;

public final class EditorSignatureSaveListener implements View.OnClickListener {
    public final SignatureAdapter adapter;
    public final TextView applyText;
    public final ImageView applyImage;
    public final TextView clearText;
    public final ImageView clearImage;
    public final TextView colorText;
    public final ImageView colorImage;
    public final Editor editor;
    public final TextView saveText;
    public final ImageView saveImage;
    public final List signFiles;
    public final SignaturePad signaturePad;

    public EditorSignatureSaveListener(SignaturePad signaturePad, Editor editor, TextView clearText, TextView colorText, TextView saveText, TextView applyText, ImageView clearImage, ImageView colorImage, ImageView saveImage, ImageView applyImage, ArrayList signFiles, SignatureAdapter adapter) {
        this.signaturePad = signaturePad;
        this.editor = editor;
        this.clearText = clearText;
        this.colorText = colorText;
        this.saveText = saveText;
        this.applyText = applyText;
        this.clearImage = clearImage;
        this.colorImage = colorImage;
        this.saveImage = saveImage;
        this.applyImage = applyImage;
        this.signFiles = signFiles;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        Bitmap signatureBitmap = this.signaturePad.getTransparentSignatureBitmap();
        BitmapSaver.saveBitmap(signatureBitmap);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Both the toast and the label colors need Android 6.0 or later here, so older
            // releases save without any visible confirmation.
            Toast.makeText(this.editor.requireContext(), "Signature saved", Toast.LENGTH_SHORT).show();
            this.clearText.setTextColor(this.editor.getResources().getColor(R.color.white));
            this.colorText.setTextColor(this.editor.getResources().getColor(R.color.white));
            this.saveText.setTextColor(this.editor.getResources().getColor(R.color.btn_color));
            this.applyText.setTextColor(this.editor.getResources().getColor(R.color.white));
        }

        this.clearImage.setImageResource(R.drawable.clear_white);
        this.colorImage.setImageResource(R.drawable.color_white);
        this.saveImage.setImageResource(R.drawable.save_white);
        this.applyImage.setImageResource(R.drawable.apply_white);
        // The shared list is cleared before scanning so entries from earlier clicks are not
        // repeated.
        this.signFiles.clear();
        File signDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.pdf_signs_Doc_Scanner/");
        // listFiles returns null when the folder does not exist or cannot be read. The null check
        // then leaves the list empty rather than throwing.
        File[] files = signDir.listFiles();
        if (files != null) {
            int length = files.length;

            // keep only the saved .png signatures
            for (int index = 0; index < length; ++index) {
                File file = files[index];
                String name = file.getName();
                // The match is case-sensitive: a file named sign.PNG is skipped, while sign.png is
                // added.
                if (name.endsWith(".png")) {
                    // A new File is built from the path rather than reusing the entry from
                    // listFiles; both name the same file.
                    this.signFiles.add(new File(file.getPath()));
                }
            }
        }

        this.adapter.notifyDataSetChanged();
    }
}
