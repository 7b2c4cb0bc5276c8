/*
 * Serves two different option taps in one listener, chosen by the constructor used. The Camera
 * constructor (mode 0) sets scanMode 3, fills the second radio view, greys the first and dismisses
 * the dialog. The FragmentActivity constructor (mode 1) picks high PDF quality for premium users,
 * filling the third view and greying the other two; for other users it opens the premium dialog.
 */
package app.gallery;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R;
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fragments.media.Camera;

import app.billing.BillingBooleanIgnorer;
import app.billing.BillingManager;
import app.click.AppPrefs;
import app.click.SaveUtils;

public final class OptionClickListener implements android.view.View.OnClickListener {
    /**
     * Only 0 or 1 are ever assigned, so the switch's default branch is the mode 1 path.
     */
    public final int mode;
    public final ImageView firstView;
    public final ImageView secondView;
    /**
     * v and context hold a Camera and an AlertDialog in mode 0, or an ImageView and a
     * FragmentActivity in mode 1; onClick casts them on that pairing.
     */
    public final Object v;
    public final Object context;

    public OptionClickListener(Camera camera, ImageView firstView, ImageView secondView, AlertDialog alertDialog) {
        this.mode = 0;
        this.v = camera;
        this.firstView = firstView;
        this.secondView = secondView;
        this.context = alertDialog;
    }

    public OptionClickListener(ImageView firstView, ImageView secondView, ImageView thirdView, FragmentActivity activity) {
        this.mode = 1;
        this.firstView = firstView;
        this.secondView = secondView;
        this.v = thirdView;
        this.context = activity;
    }

    @Override
    public final void onClick(View view) {
        Object extra = this.context;
        switch (this.mode) {
            case 0:
                Camera camera = (Camera) this.v;
                AlertDialog alertDialog = (AlertDialog) extra;
                camera.scanMode = 3;
                this.firstView.setImageResource(R.drawable.circle_grey);
                this.secondView.setImageResource(R.drawable.radio_btn_fil);
                alertDialog.dismiss();
                return;
            default:
                ImageView imageView = (ImageView) this.v;
                Activity activity = (Activity) extra;
                // The high quality option is only for premium users.
                if (AppPrefs.getBoolean("Premium_User_PDF")) {
                    // Sets the shared static SaveUtils quality label and compressionQuality to
                    // 100; nothing in this listener resets them.
                    SaveUtils.quality = "high";
                    SaveUtils.compressionQuality = 100;
                    this.firstView.setImageResource(R.drawable.circle_grey);
                    this.secondView.setImageResource(R.drawable.circle_grey);
                    imageView.setImageResource(R.drawable.radio_btn_fil);
                } else if (!AppPrefs.getBoolean("Premium_User_PDF")) {
                    BillingManager.showPremiumDialog(activity, BillingBooleanIgnorer.INSTANCE);
                }
                return;
        }
    }
}
