// Stand-in for Google Mobile Ads (see MobileAds): a loaded native ad is a plain one, whose
// call-to-action text the app's native layouts show.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    /** The stand-in's plain native ad. */
    public static final class Plain extends NativeAd {
        @Override
        public String getCallToAction() { return "Open"; }

        @Override
        public void destroy() {}
    }
}
