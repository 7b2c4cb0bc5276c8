// Stand-in for Google Mobile Ads (see MobileAds). No native ad is ever delivered.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
