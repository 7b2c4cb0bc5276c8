/*
 * Saves the current signature as an image and refreshes the list of saved signatures that an
 * adapter shows. On click it hands the pad's transparent bitmap to BitmapSaver, confirms with a
 * toast and highlights the save button in the four-button toolbar. It then empties the file list
 * it was given and refills it by scanning a fixed folder under the public Pictures directory for
 * PNG files. The adapter is notified afterwards so it redraws from the refilled list.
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
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapter.SignatureAdapter;
import app.files.BitmapSaver;

public final class DocSignatureSaveListener implements View.OnClickListener {
    public final SignaturePad signaturePad;
    public final DocEditor docEditor;
    public final TextView clearText;
    public final TextView colorText;
    public final TextView saveText;
    public final TextView applyText;
    public final ImageView clearImage;
    public final ImageView colorImage;
    public final ImageView saveImage;
    public final ImageView applyImage;
    /**
     * Raw list shared with the caller. It is the same ArrayList passed to the constructor, and it
     * is cleared and refilled in place on every click.
     */
    public final List signFiles;
    public final SignatureAdapter adapter;

    public DocSignatureSaveListener(SignaturePad signaturePad,
                                    DocEditor docEditor,
                                    TextView textView,
                                    TextView textView2,
                                    TextView textView3,
                                    TextView textView4,
                                    ImageView imageView,
                                    ImageView imageView2,
                                    ImageView imageView3,
                                    ImageView imageView4,
                                    ArrayList arrayList,
                                    SignatureAdapter signatureAdapter) {
        this.signaturePad = signaturePad;
        this.docEditor = docEditor;
        this.clearText = textView;
        this.colorText = textView2;
        this.saveText = textView3;
        this.applyText = textView4;
        this.clearImage = imageView;
        this.colorImage = imageView2;
        this.saveImage = imageView3;
        this.applyImage = imageView4;
        this.signFiles = arrayList;
        this.adapter = signatureAdapter;
    }

    @Override
    public final void onClick(View view) {

        Bitmap bitmap = signaturePad.getTransparentSignatureBitmap();
        BitmapSaver.saveBitmap(bitmap);
        // The toast sits inside the version check along with the label colors, so on releases
        // before Android 6.0 the save happens with no visible confirmation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Toast.makeText(docEditor.requireContext(), "Signature saved", Toast.LENGTH_SHORT).show();
            clearText.setTextColor(docEditor.getResources().getColor(R.color.white));
            colorText.setTextColor(docEditor.getResources().getColor(R.color.white));
            saveText.setTextColor(docEditor.getResources().getColor(R.color.btn_color));
            applyText.setTextColor(docEditor.getResources().getColor(R.color.white));
        }

        clearImage.setImageResource(R.drawable.clear_white);
        colorImage.setImageResource(R.drawable.color_white);
        saveImage.setImageResource(R.drawable.save_white);
        applyImage.setImageResource(R.drawable.apply_white);
        // The list is emptied before the rescan, so each click reflects the folder as it is now
        // instead of appending duplicates of earlier entries.
        signFiles.clear();

        // The folder name starts with a dot, which by convention hides it from file listings. The
        // path is rebuilt from Environment on each click.
        File signature = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/.pdf_signs_Doc_Scanner/");
        DocEditor.collectPngFiles(signature, signFiles);
        adapter.notifyDataSetChanged();
    }
}
