/*
 * Applies a drawn signature to the document being edited. On click it turns the signature pad's
 * strokes into a transparent bitmap, wraps that bitmap in a new CustomView and adds it to the
 * editor's sticker container. It also switches the editor from the signature panel back to the
 * tools panel, closes the dialog that hosts the pad and marks apply as the active button in the
 * four-button toolbar. The new view is stored both as the editor's filterAdapter and in its
 * filterViews list, so later editor code can reach it.
 */
package app.actions;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.DocEditor;

import app.click.AnalyticsLogger;
import views.CustomView;

public final class DocSignatureApplyListener implements View.OnClickListener {
    public final DocEditor docEditor;
    public final SignaturePad signaturePad;
    public final AlertDialog alertDialog;
    public final TextView clearText;
    public final TextView colorText;
    public final TextView saveText;
    public final TextView applyText;
    public final ImageView clearImage;
    public final ImageView colorImage;
    public final ImageView saveImage;
    public final ImageView applyImage;

    public DocSignatureApplyListener(DocEditor docEditor,
                                     SignaturePad signaturePad,
                                     AlertDialog alertDialog,
                                     TextView textView,
                                     TextView textView2,
                                     TextView textView3,
                                     TextView textView4,
                                     ImageView imageView,
                                     ImageView imageView2,
                                     ImageView imageView3,
                                     ImageView imageView4) {

        this.docEditor = docEditor;
        this.signaturePad = signaturePad;
        this.alertDialog = alertDialog;
        this.clearText = textView;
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

        docEditor.getBinding().signatureLayout.setVisibility(View.GONE);
        docEditor.getBinding().toolsLayout.setVisibility(View.VISIBLE);

        Bitmap signatureBitmap = signaturePad.getTransparentSignatureBitmap();

        AnalyticsLogger.logEvent("DocEditor_Sign_Apply_View");

        // A fresh view is created on each click, so applying twice adds two separate signature
        // stickers rather than replacing the first.
        CustomView customView = new CustomView(docEditor.requireContext());
        docEditor.filterAdapter = customView;

        customView.setBitmap(signatureBitmap);
        customView.setOperationListener(new StickerListener(docEditor, customView));

        docEditor.getBinding().stickerContainer.addView(customView);
        docEditor.filterViews.add(customView);
        // The dialog is dismissed only after the view is in place; if any step above throws, the
        // dialog stays open.
        alertDialog.dismiss();

        // Label colors change only on Android 6.0 (M) and later. On older releases the labels keep
        // their current colors, while the icons below are still reset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            clearText.setTextColor(docEditor.getResources().getColor(R.color.white));
            colorText.setTextColor(docEditor.getResources().getColor(R.color.white));
            saveText.setTextColor(docEditor.getResources().getColor(R.color.white));
            applyText.setTextColor(docEditor.getResources().getColor(R.color.btn_color));
        }
        clearImage.setImageResource(R.drawable.clear_white);
        colorImage.setImageResource(R.drawable.color_white);
        saveImage.setImageResource(R.drawable.save_white);
        applyImage.setImageResource(R.drawable.apply_white);
    }
}
