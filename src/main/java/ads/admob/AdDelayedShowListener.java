package ads.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import common.HolderCompanion;

import veltelix.app.ads.AdsManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AdDelayedShowListener implements xa.a_2.a_3 {
    public final Activity activity;
    public final y7.a_2 ad;
    public final Function1 adEvent;

    public AdDelayedShowListener(Activity activity, y7.a_2 interstitialAd, Function1 adEvent) {
        this.activity = activity;
        this.ad = interstitialAd;
        this.adEvent = adEvent;
    }

    /**
     * The consent error is not inspected; the ad flow proceeds the same with or without one.
     */
    @Override
    public final void a(xa.e_2 consentError) {
        final Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        y7.a_2 ad = this.ad;
        Intrinsics.checkNotNullParameter(ad, "$ad");
        Function1 booleanCallback = this.adEvent;
        Intrinsics.checkNotNullParameter(booleanCallback, "$adEvent");
        HolderCompanion companion = AdHolder.companion;
        AdHolder.Companion.showLoadingDialog(activity);
        // The listener is attached before the show task is posted, so it is in place before the ad
        // can be shown.
        ad.c(new InterstitialAdListener(booleanCallback));
        Handler handler1 = new Handler(Looper.getMainLooper());
        com.applovin.exoplayer2.b.j0_2 showTask = new com.applovin.exoplayer2.b.j0_2(ad, 2, activity);

        AdsManager.companion.getClass();

        // Main-looper handler, so the show runs on the UI thread. The delay is a config string: a
        // non-numeric value throws NumberFormatException, and Handler treats a negative delay as
        // zero.
        handler1.postDelayed(showTask, Long.parseLong(AdsManager.config.loadingDuration));
    }
}
