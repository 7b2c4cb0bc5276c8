// Stand-in for Google Mobile Ads (not served here; an ad service is not rebuilt).
// Initialization completes at once with no adapters. Every ad load answers on the main thread
// with a plain ad of its kind, as a network that fills does; only a test's own call to
// setNoFill(true) makes the loads answer "no fill", for the app's no-fill branches.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public final class MobileAds {
    private static volatile boolean noFill;

    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> none = Collections.emptyMap();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> none));
    }

    /** For tests of the no-fill branches: while set, every load answers "no fill". */
    public static void setNoFill(boolean value) {
        noFill = value;
    }

    /** The stand-in's own: posts a load's answer on the main thread, [filled] or, while no fill is set, [unfilled]. */
    public static void answer(Runnable filled, Runnable unfilled) {
        new Handler(Looper.getMainLooper()).post(noFill ? unfilled : filled);
    }
}
