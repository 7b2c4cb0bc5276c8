// Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt).
// Initialization completes at once with no adapters; every ad load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> none = Collections.emptyMap();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> none));
    }

    /** Posts a "no fill" answer on the main thread, as the SDK answers an unfilled request. */
    static void answerNoFill(Runnable deliver) {
        new Handler(Looper.getMainLooper()).post(deliver);
    }
}
