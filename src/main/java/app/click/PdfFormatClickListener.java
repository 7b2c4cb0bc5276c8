/*
 * Picks PDF as the save format. It shows the PDF icon as selected, greys out the JPG icon and
 * records "PDF" in the static SaveUtils.fileType, which outlives this listener.
 */
package app.click;

import android.view.View;
import android.widget.ImageView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

public final class PdfFormatClickListener implements View.OnClickListener {

    public final ImageView pdfIcon;
    public final ImageView jpgIcon;

    public PdfFormatClickListener(ImageView pdfIcon, ImageView jpgIcon) {
        this.pdfIcon = pdfIcon;
        this.jpgIcon = jpgIcon;
    }

    @Override
    public final void onClick(View view) {
        pdfIcon.setImageResource(R.drawable.saveaspdf_icon);
        jpgIcon.setImageResource(R.drawable.jpg_grey);
        SaveUtils.fileType = "PDF";
    }
}
