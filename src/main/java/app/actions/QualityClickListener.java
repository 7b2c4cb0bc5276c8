/*
 * Selects low or medium quality on click, as chosen by mode. It writes the quality name and its
 * compression value into the shared static fields of SaveUtils, fills the matching radio icon and
 * greys the other two.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import app.click.SaveUtils;

public final class QualityClickListener implements View.OnClickListener {
    // 0 selects low quality, any other value selects medium
    public final int mode;
    public final ImageView mediumIcon, lowIcon, highIcon;

    public QualityClickListener(ImageView mediumIcon, ImageView lowIcon, ImageView highIcon, int mode) {
        this.mode = mode;
        this.mediumIcon = mediumIcon;
        this.lowIcon = lowIcon;
        this.highIcon = highIcon;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                SaveUtils.quality = "low";
                // Low maps to 40. Medium maps to 60, both here and in MediumQualityClickListener,
                // and high maps to 100 in PremiumQualityClickListener.
                SaveUtils.compressionQuality = 40;
                mediumIcon.setImageResource(R.drawable.circle_grey);
                lowIcon.setImageResource(R.drawable.radio_btn_fil);
                highIcon.setImageResource(R.drawable.circle_grey);
                return;
            default:
                SaveUtils.quality = "medium";
                SaveUtils.compressionQuality = 60;
                mediumIcon.setImageResource(R.drawable.radio_btn_fil);
                lowIcon.setImageResource(R.drawable.circle_grey);
                highIcon.setImageResource(R.drawable.circle_grey);
        }
    }
}
