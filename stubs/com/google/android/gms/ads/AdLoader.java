// Stand-in for Google Mobile Ads (see MobileAds): a native-ad loader whose load hands a plain
// native ad to its OnNativeAdLoadedListener (or "no fill" to its AdListener while the test sets it).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener onLoaded;
    private final AdListener listener;

    AdLoader(NativeAd.OnNativeAdLoadedListener onLoaded, AdListener listener) {
        this.onLoaded = onLoaded;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answer(() -> {
            if (onLoaded != null) onLoaded.onNativeAdLoaded(new NativeAd.Plain());
        }, () -> {
            if (listener != null) listener.onAdFailedToLoad(LoadAdError.noFill());
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onLoaded;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {}

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onLoaded) { this.onLoaded = onLoaded; return this; }

        public Builder withAdListener(AdListener listener) { this.listener = listener; return this; }

        public AdLoader build() { return new AdLoader(onLoaded, listener); }
    }
}
