/*
 * Loads a saved signature image into the editor. It makes the static Editor.previewImageView
 * visible, decodes the signature file at the clicked position into a Bitmap and places it on the
 * adapter's SignaturePad. The preview view, the signature list and the pad must all be set before
 * a click, or checkNotNull throws.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;

import java.io.File;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SignatureLoadListener implements View.OnClickListener {
    public final SignatureAdapter adapter;
    public final int position;

    public SignatureLoadListener(SignatureAdapter signatureAdapter, int i) {
        this.adapter = signatureAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SignatureAdapter signatureAdapter = this.adapter;
        int i = this.position;
        ImageView previewImageView = Editor.previewImageView;
        Intrinsics.checkNotNull(previewImageView);
        previewImageView.setVisibility(View.VISIBLE);
        // Default options, so the image is decoded at full size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        List<File> list = signatureAdapter.signatures;
        Intrinsics.checkNotNull(list);
        // decodeFile returns null when the file cannot be decoded, and that null is passed
        // straight to the pad.
        Bitmap decodeFile = BitmapFactory.decodeFile(list.get(i).getAbsolutePath(), options);
        SignaturePad signaturePad = signatureAdapter.signaturePad;
        Intrinsics.checkNotNull(signaturePad);
        signaturePad.setSignatureBitmap(decodeFile);
    }
}
