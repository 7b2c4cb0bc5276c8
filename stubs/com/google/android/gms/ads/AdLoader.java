// Stand-in for Google Mobile Ads (see MobileAds): a native-ad loader whose load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener listener;

    AdLoader(AdListener listener) { this.listener = listener; }

    public void loadAd(AdRequest request) {
        if (listener != null) MobileAds.answerNoFill(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public static class Builder {
        private AdListener listener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) { return this; }

        public Builder withAdListener(AdListener listener) { this.listener = listener; return this; }

        public AdLoader build() { return new AdLoader(listener); }
    }
}
