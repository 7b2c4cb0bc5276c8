// Stand-in for Google Mobile Ads (see MobileAds): a banner view whose load reports onAdLoaded to
// its listener (or "no fill" while the test sets it).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId = "";
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) { super(context); }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        AdListener listener = adListener;
        if (listener != null) MobileAds.answer(listener::onAdLoaded, () -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
