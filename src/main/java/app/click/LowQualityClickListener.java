/*
 * Selects low save quality. It writes "low" and a compression of 40 into SaveUtils' static fields
 * and updates three option icons to match.
 */
package app.click;

import android.view.View;
import android.widget.ImageView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

public final class LowQualityClickListener implements View.OnClickListener {

    public final ImageView radioIcon;
    public final ImageView jpgIcon;
    public final ImageView pdfIcon;

    public LowQualityClickListener(ImageView radioIcon, ImageView jpgIcon, ImageView pdfIcon) {
        this.radioIcon = radioIcon;
        this.jpgIcon = jpgIcon;
        this.pdfIcon = pdfIcon;
    }

    @Override
    public final void onClick(View view) {
        // These fields are static, so the choice stays in place for the rest of the process until
        // another option overwrites them.
        SaveUtils.quality = "low";
        SaveUtils.compressionQuality = 40;
        // The tapped option gets the filled radio image, and the other two get the grey circle.
        radioIcon.setImageResource(R.drawable.radio_btn_fil);
        jpgIcon.setImageResource(R.drawable.circle_grey);
        pdfIcon.setImageResource(R.drawable.circle_grey);
    }
}
