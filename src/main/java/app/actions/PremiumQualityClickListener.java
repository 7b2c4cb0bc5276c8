/*
 * Gates the high quality option behind a stored premium flag. Premium users get "high" with a
 * compression value of 100 in SaveUtils and the high radio icon filled. Everyone else is shown the
 * premium dialog instead.
 */
package app.actions;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;

import app.billing.BillingBooleanIgnorer;
import app.billing.BillingManager;
import app.click.AppPrefs;
import app.click.SaveUtils;

public final class PremiumQualityClickListener implements View.OnClickListener {
    public final ImageView lowIcon, mediumIcon, highIcon;
    public final Activity  context;

    public PremiumQualityClickListener(ImageView lowIcon, ImageView mediumIcon, ImageView highIcon, FragmentActivity context) {
        this.lowIcon = lowIcon;
        this.mediumIcon = mediumIcon;
        this.highIcon = highIcon;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The flag is read from AppPrefs on every click, so the listener follows its current value
        // rather than the value it had at construction.
        if (AppPrefs.getBoolean("Premium_User_PDF")) {
            SaveUtils.quality = "high";
            SaveUtils.compressionQuality = 100;
            lowIcon.setImageResource(R.drawable.circle_grey);
            mediumIcon.setImageResource(R.drawable.circle_grey);
            highIcon.setImageResource(R.drawable.radio_btn_fil);
        } else {
            if (!AppPrefs.getBoolean("Premium_User_PDF")) {
                // When the user is not premium, SaveUtils and the icons keep their previous values
                // and only the dialog appears.
                BillingManager.showPremiumDialog(context, BillingBooleanIgnorer.INSTANCE);
            }
        }
    }
}
