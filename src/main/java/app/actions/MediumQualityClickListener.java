/*
 * Selects medium quality on click by writing "medium" and a compression value of 60 into the
 * static fields of SaveUtils, which every quality listener shares, then filling the medium radio
 * icon and greying the low and high ones.
 */
package app.actions;

import android.view.View;
import android.widget.ImageView;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import app.click.SaveUtils;

public final class MediumQualityClickListener implements View.OnClickListener {
    public final ImageView mediumIcon, lowIcon, highIcon;

    public MediumQualityClickListener(ImageView mediumIcon, ImageView lowIcon, ImageView highIcon) {
        this.mediumIcon = mediumIcon;
        this.lowIcon = lowIcon;
        this.highIcon = highIcon;
    }

    @Override
    public void onClick(View v) {
        SaveUtils.quality = "medium";
        SaveUtils.compressionQuality = 60;
        mediumIcon.setImageResource(R.drawable.radio_btn_fil);
        lowIcon.setImageResource(R.drawable.circle_grey);
        highIcon.setImageResource(R.drawable.circle_grey);
    }
}
