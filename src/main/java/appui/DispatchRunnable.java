package appui;

import android.content.ComponentName;
import android.content.Context;
import android.opengl.EGL14;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.e_2;
import androidx.appcompat.app.g_2;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ads.AdData;
import ads.admob.AdHolder;
import ads.admob.AdHolder.AdLoader;
import ads.admob.ActivityAdCallbackA;
import ads.admob.ActivityAdCallbackB;
import ads.admob.ConsentDismissHandler;
import ads.admob.InterstitialDismissHandlerOne;
import ads.admob.InterstitialDismissHandlerTwo;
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

import app.billing.BillingManager.BillingActions;
import app.click.UpdateCheckLambda;
import app.device.ScreenSizeState;
import gesture.AnalyticsLogger;
import app.gesture.AppContext;
import app.gesture.EncodeListener;
import app.gesture.Session;
import app.gesture.TimelineStore;
import app.gesture.VideoEncoder;
import mediautil.TimeUtils;
import gesture.TimelineConstants;

import v2.a_2;
import v2.h_2;
import v2.l_2;

/**
 * Runs one of three jobs chosen by taskType; payload must then be a Context for 0, a MainActivity
 * for 1, and a VideoEncoder for any other value.
 */
public final class DispatchRunnable implements Runnable {
    public final int taskType;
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
                // Locale sync only on API 33 and up, and only while the metadata holder component
                // is not in state 1 (COMPONENT_ENABLED_STATE_ENABLED); enabling it at the end
                // makes later runs skip this block.
                if (Build.VERSION.SDK_INT >= 33) {
                    ComponentName cName = new ComponentName(ctx, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (ctx.getPackageManager().getComponentEnabledSetting(cName) != 1) {
                        h_2 appLocales;
                        // Current application locales, taken from the first live delegate's locale service
                        resolved: {
                            // When a_2.b() holds, the first delegate still referenced and with a
                            // context supplies the locales; cleared references and null contexts
                            // are skipped, and a missing locale service falls back to h_2.b.
                            if (a_2.b()) {
                                Iterator<WeakReference<e_2>> delegateIterator = e_2.i.iterator();
                                while (true) {
                                    t.g_2.a_2 delegateCursor = (t.g_2.a_2) delegateIterator;
                                    Object systemServiceObj;
                                    if (delegateCursor.hasNext()) {
                                        WeakReference<e_2> weakRef = (WeakReference<e_2>) delegateCursor.next();
                                        e_2 delegate2 = weakRef.get();
                                        if (delegate2 == null) {
                                            continue;
                                        }
                                        Context ctx2 = delegate2.f();
                                        if (ctx2 == null) {
                                            continue;
                                        }
                                        systemServiceObj = ctx2.getSystemService("locale");
                                    } else {
                                        systemServiceObj = null;
                                    }
                                    if (systemServiceObj != null) {
                                        LocaleList requestedList = e_2.b_2.a(systemServiceObj);
                                        appLocales = new h_2(new l_2(requestedList));
                                        break resolved;
                                    }
                                    break;
                                }
                                appLocales = h_2.b;
                            } else {
                                // Otherwise the stored e_2.e is used, or h_2.b when none is
                                // stored.
                                h_2 savedLocales = e_2.e;
                                h_2 defaultLocales = h_2.b;
                                if (savedLocales == null) {
                                    savedLocales = defaultLocales;
                                }
                                appLocales = savedLocales;
                            }
                        }
                        // Locales already set are kept; the stored metadata is pushed to the
                        // locale service only when the list is empty.
                        if (appLocales.a.isEmpty()) {
                            String appLocalesMetadata = g_2.b(ctx);
                            Object systemService = ctx.getSystemService("locale");
                            if (systemService != null) {
                                e_2.b_2.b(systemService, e_2.a_2.a(appLocalesMetadata));
                            }
                        }
                        // Flag 1 is DONT_KILL_APP, so the process keeps running while the
                        // component is enabled.
                        ctx.getPackageManager().setComponentEnabledSetting(cName, 1, 1);
                    }
                }
                // Set on every run, whatever the API level or component state.
                e_2.h_3 = true;
                break;
            }
            case 1: {
                MainActivity mainActivity = (MainActivity) this.payload;
                boolean isSearchActive = MainActivity.searchActive;
                gh.h_2.e(mainActivity, "this$0");
                AdsManager.Companion adsCompanion = AdsManager.companion;
                UpdateCheckLambda checkUpdate = new UpdateCheckLambda(mainActivity);
                adsCompanion.getClass();
                AdData config = AdsManager.config;

                // Any of these three skips the interstitial: checkUpdate gets FALSE at once and
                // nothing is preloaded.
                if (gh.h_2.a(config.SplashInterstitialAd, "off")) {
                    checkUpdate.invoke(Boolean.FALSE);
                    return;
                } else if (config.inApp) {
                    checkUpdate.invoke(Boolean.FALSE);
                    return;
                } else if (AdsManager.firstInterstitialShown) {
                    checkUpdate.invoke(Boolean.FALSE);
                    return;
                }

                // Without a native ad, or with the reload counter at or below the threshold, the
                // premium dialog is shown instead, its result forwarded to checkUpdate, and each
                // slot not yet preloaded is requested.
                if (!AdsManager.Companion.hasNativeAd() || config.interstitialReloadCounter <= AdsManager.adsPriorityThreshold) {
                    BillingActions.showPremiumDialog(mainActivity, new ForwardingBooleanCallback1(checkUpdate));
                    if (!AdHolder.preloadedOne) {
                        AdLoader.preloadOne(mainActivity, veltelix.app.ads.NoOpBooleanCallback21.INSTANCE);
                    }
                    if (!AdHolder.preloadedTwo) {
                        AdLoader.preloadTwo(mainActivity, veltelix.app.ads.NoOpBooleanCallback22.INSTANCE);
                    }
                    if (!AdHolder.preloadedThree) {
                        AdLoader.preloadThree(mainActivity, veltelix.app.ads.NoOpBooleanCallback23.INSTANCE);
                    }
                    if (!AdHolder.preloadedFour) {
                        AdLoader.preloadFour(mainActivity, NoOpBooleanCallback24.INSTANCE);
                    }
                    if (!AdHolder.preloadedFive) {
                        AdLoader.preloadFive(mainActivity, veltelix.app.ads.NoOpBooleanCallback25.INSTANCE);
                    }
                } else {
                    // Marked before anything is shown, so even when no slot holds an ad, later
                    // runs take the early exit above.
                    AdsManager.firstInterstitialShown = true;

                    // Slots are tried first to fifth and only the first filled one is shown; after
                    // showing slot N, the slots before it that are not preloaded are requested
                    // again, so showing the first requests nothing.
                    y7.a_2 holder = AdHolder.firstAd;
                    if (holder != null) {
                        ConsentDismissHandler handler = new ConsentDismissHandler(mainActivity, checkUpdate);
                        AdLoader.showAd(mainActivity, holder, handler);
                        return;
                    }

                    holder = AdHolder.secondAd;
                    if (holder != null) {
                        AdLoader.showAd(mainActivity, holder, new InterstitialDismissHandlerOne(mainActivity, checkUpdate));
                        if (!AdHolder.preloadedOne) {
                            AdLoader.preloadOne(mainActivity, NoopBoolHandlerTau.INSTANCE);
                        }
                        return;
                    }

                    holder = AdHolder.thirdAd;
                    if (holder != null) {
                        AdLoader.showAd(mainActivity, holder, new InterstitialDismissHandlerTwo(mainActivity, checkUpdate));
                        if (!AdHolder.preloadedOne) {
                            AdLoader.preloadOne(mainActivity, NoopBoolHandlerPhi.INSTANCE);
                        }
                        if (!AdHolder.preloadedTwo) {
                            AdLoader.preloadTwo(mainActivity, NoopBoolHandlerChi.INSTANCE);
                        }
                        return;
                    }

                    holder = AdHolder.fourthAd;
                    if (holder != null) {
                        AdLoader.showAd(mainActivity, holder, new ActivityAdCallbackA(mainActivity, checkUpdate));
                        if (!AdHolder.preloadedOne) {
                            AdLoader.preloadOne(mainActivity, IgnoreBooleanResultC.INSTANCE);
                        }
                        if (!AdHolder.preloadedTwo) {
                            AdLoader.preloadTwo(mainActivity, IgnoreBooleanResultD.INSTANCE);
                        }
                        if (!AdHolder.preloadedThree) {
                            AdLoader.preloadThree(mainActivity, IgnoreBooleanResultH.INSTANCE);
                        }
                        return;
                    }

                    holder = AdHolder.fifthAd;
                    if (holder != null) {
                        AdLoader.showAd(mainActivity, holder, new ActivityAdCallbackB(mainActivity, checkUpdate));

                        if (!AdHolder.preloadedOne) {
                            AdLoader.preloadOne(mainActivity, IgnoreBooleanResultJ.INSTANCE);
                        }
                        if (!AdHolder.preloadedTwo) {
                            AdLoader.preloadTwo(mainActivity, IgnoreBooleanResultK.INSTANCE);
                        }
                        if (!AdHolder.preloadedThree) {
                            AdLoader.preloadThree(mainActivity, IgnoreBooleanResultL.INSTANCE);
                        }
                        if (!AdHolder.preloadedFour) {
                            AdLoader.preloadFour(mainActivity, IgnoreBooleanResultM.INSTANCE);
                        }
                        return;
                    }

                    // No slot ready: continue at once and request all five slots.
                    checkUpdate.invoke(Boolean.FALSE);
                    if (!AdHolder.preloadedOne) {
                        AdLoader.preloadOne(mainActivity, NoOpBooleanActionA.INSTANCE);
                    }
                    if (!AdHolder.preloadedTwo) {
                        AdLoader.preloadTwo(mainActivity, NoOpBooleanActionB.INSTANCE);
                    }
                    if (!AdHolder.preloadedThree) {
                        AdLoader.preloadThree(mainActivity, NoOpBooleanActionC.INSTANCE);
                    }
                    if (!AdHolder.preloadedFour) {
                        AdLoader.preloadFour(mainActivity, NoOpBooleanActionD.INSTANCE);
                    }
                    if (!AdHolder.preloadedFive) {
                        AdLoader.preloadFive(mainActivity, NoopBoolHandlerSigma.INSTANCE);
                    }
                }
                break;
            }

            default: {
                VideoEncoder encoder = (VideoEncoder) this.payload;
                encoder.width = TimeUtils.toEvenDimension(ScreenSizeState.getInstance().width);
                encoder.height = TimeUtils.toEvenDimension(ScreenSizeState.getInstance().height);
                encoder.bitRate = 150000;
                try {
                    encoder.prepare();
                    VideoEncoder.EglHolder eglHolder = encoder.eglHolder;
                    // EGL binds the context to the calling thread, so drawing for this encoder has
                    // to happen on the thread running this job.
                    EGL14.eglMakeCurrent(eglHolder.display, eglHolder.surface, eglHolder.surface, eglHolder.context);
                    VideoEncoder.EglHolder.checkEglError("eglMakeCurrent");
                    // The timestamp is read once, so every drainEncoder call in the loop gets the
                    // same value.
                    long timestamp = TimelineConstants.tickMillis;

                    while (!Session.stopRequested) {
                        encoder.drainEncoder(timestamp);
                        TimelineStore timelineData = AppContext.getInstance().getTimelineStore();
                        // startTime is set only once, while it is still 0 or below.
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

                            // Integer division: frameRate 5 gives 2 ms, while any frameRate above
                            // 10 gives 0 ms; a frameRate of 0 throws ArithmeticException, which
                            // ends encoding as a failure.
                            int ms = 10 / VideoEncoder.frameRate;
                            Thread.sleep(ms);
                            if (Session.stopRequested) {
                                sessionStopped = true;
                                break;
                            }
                            ++i;
                        }

                        if (sessionStopped) {
                            break;
                        }
                    }
                    encoder.finish(true);
                    success = true;
                } catch (Exception e) {
                    HashMap<String, String> params = new HashMap<>();
                    String eventName = "[ #event# ]".replace("#event#", "EXCEPTION");
                    params.put("site_of_error", "GLMediaCodecEncoder::encodeVideoToMp4()");
                    String reason = e.getMessage();
                    params.put("reason", reason);
                    AnalyticsLogger.logEvent(eventName, params);
                    success = false;
                } finally {
                    // Release runs on both paths, before any listener is told the result.
                    encoder.release();
                }

                ArrayList<EncodeListener> listeners = encoder.listeners;
                // Every listener hears exactly one outcome, after release.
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
