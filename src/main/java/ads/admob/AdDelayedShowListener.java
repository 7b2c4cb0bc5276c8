/*
 * When a consent form is dismissed, this shows the loading dialog and attaches an
 * InterstitialAdListener built around the stored callback to the interstitial. It then posts a
 * task holding the ad and activity to the main thread after the configured loading delay. The form
 * error passed in is never read.
 */
package ads.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import common.HolderCompanion;

import veltelix.app.ads.AdsManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdDelayedShowListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final InterstitialAd ad;
    /**
     * This callback is handed to a new InterstitialAdListener each time the dismissal fires.
     */
    public final Function1 adEvent;

    public AdDelayedShowListener(Activity activity, InterstitialAd interstitialAd, Function1 adEvent) {
        this.activity = activity;
        this.ad = interstitialAd;
        this.adEvent = adEvent;
    }

    @Override
    public final void onConsentFormDismissed(FormError consentError) {
        final Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        InterstitialAd ad = this.ad;
        Intrinsics.checkNotNullParameter(ad, "$ad");
        Function1 booleanCallback = this.adEvent;
        Intrinsics.checkNotNullParameter(booleanCallback, "$adEvent");
        HolderCompanion companion = AdHolder.companion;
        AdHolder.Companion.showLoadingDialog(activity);
        ad.setFullScreenContentCallback(new InterstitialAdListener(booleanCallback));
        Handler handler1 = new Handler(Looper.getMainLooper());
        com.applovin.exoplayer2.b.j0_2 showTask = new com.applovin.exoplayer2.b.j0_2(ad, 2, activity);

        AdsManager.companion.getClass();

        // loadingDuration is a string parsed as milliseconds, so "1500" gives a 1.5 s delay. A
        // non-numeric value throws NumberFormatException after the loading dialog is already up,
        // and nothing is posted.
        handler1.postDelayed(showTask, Long.parseLong(AdsManager.config.loadingDuration));
    }
}
