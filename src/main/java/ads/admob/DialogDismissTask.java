/*
 * A delayed step that closes AdHolder's loading dialog if it is showing, then shows the
 * interstitial on the given activity.
 */
package ads.admob;

import android.app.Activity;
import android.app.Dialog;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissTask implements Runnable {
    public final InterstitialAd ad;
    public final Activity activity;

    public DialogDismissTask(InterstitialAd interstitialAd, Activity activity) {
        this.ad = interstitialAd;
        this.activity = activity;
    }

    @Override
    public final void run() {
        InterstitialAd interstitialAd = this.ad;
        Intrinsics.checkNotNullParameter(interstitialAd, "$ad");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Any exception from reading or dismissing the dialog is printed and swallowed, so the ad
        // is still shown afterwards.
        try {
            Dialog dialog = AdHolder.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        interstitialAd.show(activity);
    }
}
