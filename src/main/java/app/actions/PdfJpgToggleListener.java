/*
 * Switches the save format between PDF and JPG. The chosen format's icon is shown in colour and
 * the other in grey, and the choice is stored in the static SaveUtils.fileType, which other
 * listeners also write.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import app.click.SaveUtils;

public final class PdfJpgToggleListener implements View.OnClickListener {
    // 0 selects PDF, any other value selects JPG
    public final int mode;
    public final ImageView pdfIcon, jpgIcon;

    public PdfJpgToggleListener(ImageView pdfIcon, ImageView jpgIcon, int mode) {
        this.mode = mode;
        this.pdfIcon = pdfIcon;
        this.jpgIcon = jpgIcon;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                pdfIcon.setImageResource(R.drawable.saveaspdf_icon);
                jpgIcon.setImageResource(R.drawable.jpg_grey);
                SaveUtils.fileType = "PDF";
                return;
            // This branch leaves the same icons and fileType as mode 0 of ChoiceClickListener.
            default:
                pdfIcon.setImageResource(R.drawable.pdf_grey);
                jpgIcon.setImageResource(R.drawable.saveasjpg_icon);
                SaveUtils.fileType = "JPG";
        }
    }
}
