/*
 * Places a drawn signature onto the image in the editor. On click it takes the pad's strokes as a
 * transparent bitmap, puts the bitmap in a new CustomView sized to fill the editor's container and
 * adds that view there. It then switches the editor from its signature panel back to its tools
 * panel, closes the dialog holding the pad and highlights the apply button in the four-button
 * toolbar. The new view becomes the editor's currentView and is appended to its filterViews list.
 */
package app.actions;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.Editor;

import app.click.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;
import views.CustomView;

public final class EditorSignatureApplyListener implements View.OnClickListener {
    public final AlertDialog alertDialog;
    public final TextView applyText;
    public final ImageView applyImage;
    public final TextView clearText;
    public final ImageView clearImage;
    public final TextView colorText;
    public final ImageView colorImage;
    public final Editor editor;
    public final TextView saveText;
    public final ImageView saveImage;
    public final SignaturePad signaturePad;

    public EditorSignatureApplyListener(Editor editor, SignaturePad signaturePad, AlertDialog alertDialog, TextView clearText, TextView colorText, TextView saveText, TextView applyText, ImageView clearImage, ImageView colorImage, ImageView saveImage, ImageView applyImage) {
        this.editor = editor;
        this.signaturePad = signaturePad;
        this.alertDialog = alertDialog;
        this.clearText = clearText;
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
        this.editor.getBinding().signatureLayout.setVisibility(View.GONE);
        this.editor.getBinding().toolsLayout.setVisibility(View.VISIBLE);
        Bitmap signatureBitmap = this.signaturePad.getTransparentSignatureBitmap();
        AnalyticsLogger.logEvent("Sign_Apply_View");
        CustomView customView = new CustomView(this.editor.requireContext());
        // currentView is set before the view is attached, so it points at the newest sticker even
        // if attaching fails below.
        this.editor.currentView = customView;
        customView.setBitmap(signatureBitmap);
        customView.setOperationListener(new StickerActions(this.editor, customView));
        // -1 is MATCH_PARENT, so the sticker view spans the full width and height of the
        // container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        ViewGroup container = this.editor.containerLayout;
        // checkNotNull throws NullPointerException when the container is null. In that case the
        // view is never added and the dialog is left open.
        Intrinsics.checkNotNull(container);
        container.addView(customView, params);
        this.editor.filterViews.add(customView);
        this.alertDialog.dismiss();
        // On releases before Android 6.0 the labels keep their old colors; only the icons are
        // reset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.clearText.setTextColor(this.editor.getResources().getColor(R.color.white));
            this.colorText.setTextColor(this.editor.getResources().getColor(R.color.white));
            this.saveText.setTextColor(this.editor.getResources().getColor(R.color.white));
            this.applyText.setTextColor(this.editor.getResources().getColor(R.color.btn_color));
        }

        this.clearImage.setImageResource(R.drawable.clear_white);
        this.colorImage.setImageResource(R.drawable.color_white);
        this.saveImage.setImageResource(R.drawable.save_white);
        this.applyImage.setImageResource(R.drawable.apply_white);
    }
}
