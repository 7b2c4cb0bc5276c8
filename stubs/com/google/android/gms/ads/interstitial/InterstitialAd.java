// Stand-in for Google Mobile Ads (see MobileAds): a load hands out a plain interstitial, whose
// show reports it shown, seen and dismissed to its FullScreenContentCallback, on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        MobileAds.answer(() -> callback.onAdLoaded(new PlainInterstitialAd()),
                () -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    private static final class PlainInterstitialAd extends InterstitialAd {
        private FullScreenContentCallback callback;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            FullScreenContentCallback shownTo = callback;
            // With no callback set nothing happens, where the SDK still shows the ad.
            if (shownTo == null) return;
            // Nothing is drawn: all three callbacks run in one posted task, where the SDK waits
            // for the user to close the ad.
            new Handler(Looper.getMainLooper()).post(() -> {
                shownTo.onAdShowedFullScreenContent();
                shownTo.onAdImpression();
                shownTo.onAdDismissedFullScreenContent();
            });
        }
    }
}
