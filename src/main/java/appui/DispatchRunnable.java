/*
 * Runs one of three jobs on whatever thread executes it, chosen by taskType, and each job reads
 * payload as a different type. Type 0 takes a Context and, on Android 13 and later, gives a saved
 * locale to the system locale service once, then enables a marker component so the work is not
 * repeated. Type 1 takes a MainActivity and decides between a splash interstitial, the premium
 * dialog or neither, passing UpdateCheckLambda to a direct call, a dialog callback or a dismiss
 * handler. Any other type drives a VideoEncoder until Session.stopRequested, then reports the
 * outcome to the encoder's listeners.
 */
package appui;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.opengl.EGL14;
import android.os.Build;
import android.os.LocaleList;

import android.app.LocaleManager;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ads.AdData;
import ads.admob.AdHolder;
import ads.admob.Interstitial4DismissHandler;
import ads.admob.Interstitial5DismissHandler;
import ads.admob.Interstitial1DismissHandler;
import ads.admob.Interstitial2DismissHandler;
import ads.admob.Interstitial3DismissHandler;
import ads.admob.IgnoreBooleanResultC;
import ads.admob.IgnoreBooleanResultD;
import ads.admob.IgnoreBooleanResultH;
import ads.admob.IgnoreBooleanResultJ;
import ads.admob.IgnoreBooleanResultK;
import ads.admob.IgnoreBooleanResultL;
import ads.admob.IgnoreBooleanResultM;
import ads.admob.NoOpBooleanActionA;
import ads.admob.NoOpBooleanActionB;
import ads.admob.NoOpBooleanActionC;
import ads.admob.NoOpBooleanActionD;
import ads.admob.NoopBoolHandlerChi;
import ads.admob.NoopBoolHandlerPhi;
import ads.admob.NoopBoolHandlerSigma;
import ads.admob.NoopBoolHandlerTau;

import veltelix.app.ads.AdsManager;
import veltelix.app.ads.ForwardingBooleanCallback1;
import veltelix.app.ads.NoOpBooleanCallback24;

import app.billing.BillingManager;
import app.click.UpdateCheckLambda;
import app.device.ScreenSizeState;
import gesture.AnalyticsLogger;
import app.gesture.AppContext;
import app.gesture.EncodeListener;
import app.gesture.Session;
import app.gesture.TimelineStore;
import app.gesture.VideoEncoder;
import utils.TimeUtils;
import gesture.TimelineConstants;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch branch: 0 and 1 are fixed cases, and every other value, negatives
     * included, reaches the encoding branch.
     */
    public final int taskType;
    /**
     * Cast in run() to the type its branch expects: Context, MainActivity or VideoEncoder. An
     * object of another type makes the cast throw ClassCastException.
     */
    public final Object payload;

    // Constructor with Object and int parameters
    public DispatchRunnable(Object payload, int taskType) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public final void run() {
        boolean success;
        switch (this.taskType) {
            case 0: {
                Context ctx = (Context) this.payload;
                // Below API 33 (TIRAMISU) this branch does nothing at all.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ComponentName cName = new ComponentName(ctx, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The component's enabled state works as a once-only flag: the first run acts
                    // and enables it, and later runs see it enabled and skip everything, even when
                    // no locale was saved.
                    if (ctx.getPackageManager().getComponentEnabledSetting(cName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        // Locales already set are kept; the saved one is pushed to the locale service
                        // only when the list is empty.
                        LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
                        java.util.Locale saved = app.locale.AppLocale.INSTANCE.getSavedLocale(ctx);
                        if (appLocales.isEmpty() && saved != null) {
                            // A null service lookup skips the locale push, but the component is
                            // still enabled below.
                            LocaleManager localeManager = (LocaleManager) ctx.getSystemService(Context.LOCALE_SERVICE);
                            if (localeManager != null) {
                                localeManager.setApplicationLocales(new LocaleList(saved));
                            }
                        }
                        // Enabling happens whether or not a locale was applied; DONT_KILL_APP
                        // keeps the process running while the component state changes.
                        ctx.getPackageManager().setComponentEnabledSetting(cName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                    }
                }
                break;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.payload;
                UpdateCheckLambda checkUpdate = new UpdateCheckLambda(mainActivity);
                // config is read once. Each of the three checks below ends by calling checkUpdate
                // with false and returning, so no ad and no dialog appear on those paths.
                AdData config = AdsManager.config;

                // Only the exact string "off" disables the splash ad; any other value, null
                // included, goes on to the next check.
                if (Intrinsics.areEqual(config.getSplashInterstitialAd(), "off")) {
                    checkUpdate.invoke(Boolean.FALSE);
                    return;
                } else if (config.getInApp()) {
                    checkUpdate.invoke(Boolean.FALSE);
                    return;
                } else if (AdsManager.firstInterstitialShown) {
                    checkUpdate.invoke(Boolean.FALSE);
                    return;
                }

                // Without an interstitial, or with the reload counter at or below the clicks, the
                // premium dialog is shown instead, its result forwarded to checkUpdate, and each
                // slot not yet preloaded is requested.
                if (!AdsManager.Companion.hasInterstitialAd() || config.getInterstitialReloadCounter() <= AdsManager.interstitialClickCount) {
                    BillingManager.showPremiumDialog(mainActivity, new ForwardingBooleanCallback1(checkUpdate));
                    // Only slots whose loading flag is clear are requested, so a load already in
                    // progress is not started a second time.
                    if (!AdHolder.isLoadingInterstitial1) {
                        AdHolder.INSTANCE.loadInterstitial1(mainActivity, veltelix.app.ads.NoOpBooleanCallback21.INSTANCE);
                    }
                    if (!AdHolder.isLoadingInterstitial2) {
                        AdHolder.INSTANCE.loadInterstitial2(mainActivity, veltelix.app.ads.NoOpBooleanCallback22.INSTANCE);
                    }
                    if (!AdHolder.isLoadingInterstitial3) {
                        AdHolder.INSTANCE.loadInterstitial3(mainActivity, veltelix.app.ads.NoOpBooleanCallback23.INSTANCE);
                    }
                    if (!AdHolder.isLoadingInterstitial4) {
                        AdHolder.INSTANCE.loadInterstitial4(mainActivity, NoOpBooleanCallback24.INSTANCE);
                    }
                    if (!AdHolder.isLoadingInterstitial5) {
                        AdHolder.INSTANCE.loadInterstitial5(mainActivity, veltelix.app.ads.NoOpBooleanCallback25.INSTANCE);
                    }
                } else {
                    // Reached only when an interstitial is available and the reload counter is
                    // above the click count, for example counter 3 with 2 clicks. The flag is set
                    // before any ad is shown and stays set even if every slot turns out empty, so
                    // later runs take the early return above.
                    AdsManager.firstInterstitialShown = true;

                    // Slots are tried in order from 1 to 5, and only the first non-null one is
                    // shown, with a dismiss handler that carries checkUpdate. After slot n is
                    // shown, each lower slot not already loading is requested again, so showing
                    // slot 1 requests nothing.
                    InterstitialAd holder = AdHolder.interstitialAd1;
                    if (holder != null) {
                        Interstitial1DismissHandler handler = new Interstitial1DismissHandler(mainActivity, checkUpdate);
                        AdHolder.INSTANCE.showAd(mainActivity, holder, handler);
                        return;
                    }

                    holder = AdHolder.interstitialAd2;
                    if (holder != null) {
                        AdHolder.INSTANCE.showAd(mainActivity, holder, new Interstitial2DismissHandler(mainActivity, checkUpdate));
                        if (!AdHolder.isLoadingInterstitial1) {
                            AdHolder.INSTANCE.loadInterstitial1(mainActivity, NoopBoolHandlerTau.INSTANCE);
                        }
                        return;
                    }

                    holder = AdHolder.interstitialAd3;
                    if (holder != null) {
                        AdHolder.INSTANCE.showAd(mainActivity, holder, new Interstitial3DismissHandler(mainActivity, checkUpdate));
                        if (!AdHolder.isLoadingInterstitial1) {
                            AdHolder.INSTANCE.loadInterstitial1(mainActivity, NoopBoolHandlerPhi.INSTANCE);
                        }
                        if (!AdHolder.isLoadingInterstitial2) {
                            AdHolder.INSTANCE.loadInterstitial2(mainActivity, NoopBoolHandlerChi.INSTANCE);
                        }
                        return;
                    }

                    holder = AdHolder.interstitialAd4;
                    if (holder != null) {
                        AdHolder.INSTANCE.showAd(mainActivity, holder, new Interstitial4DismissHandler(mainActivity, checkUpdate));
                        if (!AdHolder.isLoadingInterstitial1) {
                            AdHolder.INSTANCE.loadInterstitial1(mainActivity, IgnoreBooleanResultC.INSTANCE);
                        }
                        if (!AdHolder.isLoadingInterstitial2) {
                            AdHolder.INSTANCE.loadInterstitial2(mainActivity, IgnoreBooleanResultD.INSTANCE);
                        }
                        if (!AdHolder.isLoadingInterstitial3) {
                            AdHolder.INSTANCE.loadInterstitial3(mainActivity, IgnoreBooleanResultH.INSTANCE);
                        }
                        return;
                    }

                    holder = AdHolder.interstitialAd5;
                    if (holder != null) {
                        AdHolder.INSTANCE.showAd(mainActivity, holder, new Interstitial5DismissHandler(mainActivity, checkUpdate));

                        if (!AdHolder.isLoadingInterstitial1) {
                            AdHolder.INSTANCE.loadInterstitial1(mainActivity, IgnoreBooleanResultJ.INSTANCE);
                        }
                        if (!AdHolder.isLoadingInterstitial2) {
                            AdHolder.INSTANCE.loadInterstitial2(mainActivity, IgnoreBooleanResultK.INSTANCE);
                        }
                        if (!AdHolder.isLoadingInterstitial3) {
                            AdHolder.INSTANCE.loadInterstitial3(mainActivity, IgnoreBooleanResultL.INSTANCE);
                        }
                        if (!AdHolder.isLoadingInterstitial4) {
                            AdHolder.INSTANCE.loadInterstitial4(mainActivity, IgnoreBooleanResultM.INSTANCE);
                        }
                        return;
                    }

                    // All five slots were empty, so checkUpdate runs at once with false, and every
                    // slot not already loading is requested.
                    checkUpdate.invoke(Boolean.FALSE);
                    if (!AdHolder.isLoadingInterstitial1) {
                        AdHolder.INSTANCE.loadInterstitial1(mainActivity, NoOpBooleanActionA.INSTANCE);
                    }
                    if (!AdHolder.isLoadingInterstitial2) {
                        AdHolder.INSTANCE.loadInterstitial2(mainActivity, NoOpBooleanActionB.INSTANCE);
                    }
                    if (!AdHolder.isLoadingInterstitial3) {
                        AdHolder.INSTANCE.loadInterstitial3(mainActivity, NoOpBooleanActionC.INSTANCE);
                    }
                    if (!AdHolder.isLoadingInterstitial4) {
                        AdHolder.INSTANCE.loadInterstitial4(mainActivity, NoOpBooleanActionD.INSTANCE);
                    }
                    if (!AdHolder.isLoadingInterstitial5) {
                        AdHolder.INSTANCE.loadInterstitial5(mainActivity, NoopBoolHandlerSigma.INSTANCE);
                    }
                }
                break;
            }

            default: {
                VideoEncoder encoder = (VideoEncoder) this.payload;
                // Both sides come from ScreenSizeState and pass through TimeUtils.toEvenDimension.
                // These fields and bitRate are all assigned before prepare() runs.
                encoder.width = TimeUtils.toEvenDimension(ScreenSizeState.getInstance().width);
                encoder.height = TimeUtils.toEvenDimension(ScreenSizeState.getInstance().height);
                encoder.bitRate = 150000;
                try {
                    encoder.prepare();
                    VideoEncoder.EglHolder eglHolder = encoder.eglHolder;
                    // The encoder's EGL display, surface and context are made current on this
                    // thread, with the one surface used for both drawing and reading. This same
                    // thread then drains the encoder, and any exception from this point on jumps
                    // to the catch below.
                    EGL14.eglMakeCurrent(eglHolder.display, eglHolder.surface, eglHolder.surface, eglHolder.context);
                    VideoEncoder.EglHolder.checkEglError("eglMakeCurrent");
                    // Read once here, so every drainEncoder call in the loop gets this same value.
                    long timestamp = TimelineConstants.tickMillis;

                    // The stop flag is checked here and again after each short sleep, so a stop is
                    // noticed within one sleep.
                    while (!Session.stopRequested) {
                        encoder.drainEncoder(timestamp);
                        TimelineStore timelineData = AppContext.getInstance().getTimelineStore();
                        // Only an unset start time (zero or negative) is filled in, so the first
                        // pass stamps it and later passes keep it.
                        if (timelineData.startTime <= 0.0F) {
                            float startTimestamp = TimeUtils.timeStamp(TimelineConstants.tickMillis);
                            timelineData.startTime = startTimestamp;
                        }

                        // Wait up to 100 short sleeps, leaving early once a stop is requested
                        int i = 0;
                        boolean sessionStopped;
                        while (true) {
                            if (i >= 100) {
                                sessionStopped = false;
                                break;
                            }

                            // Integer division: frameRate 5 gives 2 ms, so 100 sleeps wait about
                            // 200 ms between drains. Any frameRate above 10 gives 0 ms, and
                            // frameRate 0 throws ArithmeticException, which the catch below logs
                            // as a failure.
                            int ms = 10 / VideoEncoder.frameRate;
                            Thread.sleep(ms);
                            if (Session.stopRequested) {
                                sessionStopped = true;
                                break;
                            }
                            ++i;
                        }

                        // Only a stop seen during the sleeps leaves the outer loop; finishing all
                        // 100 sleeps leads to another drain.
                        if (sessionStopped) {
                            break;
                        }
                    }
                    // finish(true) runs only after a normal stop, since an exception anywhere in
                    // the try skips it.
                    encoder.finish(true);
                    success = true;
                } catch (Exception e) {
                    // Any exception is logged as the analytics event "[ EXCEPTION ]", with the
                    // site name and the exception message as reason. The message can be null.
                    HashMap<String, String> params = new HashMap<>();
                    String eventName = "[ #event# ]".replace("#event#", "EXCEPTION");
                    params.put("site_of_error", "GLMediaCodecEncoder::encodeVideoToMp4()");
                    String reason = e.getMessage();
                    params.put("reason", reason);
                    AnalyticsLogger.logEvent(eventName, params);
                    success = false;
                } finally {
                    // release() runs on both the success and the failure path, before any listener
                    // is told the result.
                    encoder.release();
                }

                // Every registered listener gets exactly one of onSuccess or onFailure, in list
                // order, after release has run.
                ArrayList<EncodeListener> listeners = encoder.listeners;
                for (EncodeListener encodeFinished : listeners) {
                    if (success) {
                        encodeFinished.onSuccess();
                    } else {
                        encodeFinished.onFailure();
                    }
                }
                break;
            }
        }
    }
}
