package ads.admob;

import android.app.Activity;
import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissTask implements Runnable {
    public final y7.a_2 ad;
    public final Activity activity;

    public DialogDismissTask(y7.a_2 interstitialAd, Activity activity) {
        this.ad = interstitialAd;
        this.activity = activity;
    }

    @Override
    public final void run() {
        y7.a_2 interstitialAd = this.ad;
        Intrinsics.checkNotNullParameter(interstitialAd, "$ad");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Dismissing can throw if the dialog's window is already gone; the failure is only printed
        // so the ad below is still shown.
        try {
            Dialog dialog = AdHolder.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the dialog was showing or its dismissal failed.
        interstitialAd.e(activity);
    }
}
