/*
 * Handles consent-form dismissal in one of two ways, chosen by which constructor set kind. Kind 0
 * shows the loading dialog, wraps the callback in a SplashInterstitialAdListener and posts a
 * DialogDismissTask after the configured delay. Kind 1 forwards the dismissal to a wrapped
 * listener and logs the outcome through ConsentManager. When the stored purpose consents are all
 * zeros, kind 1 also clears the consent library's saved state and records denial in
 * ConsentSettings.
 */
package ads.admob;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import b9.m1_2;

import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity;

import common.HolderCompanion;

import consent.ConsentManager;

import java.util.HashSet;

import veltelix.app.ads.AdsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import settings.ConsentSettings;

public final class ConsentDialogListener implements ConsentForm.OnConsentFormDismissedListener {
    /**
     * kind is 0 from the MainActivity constructor and 1 from the wrapping constructor. target and
     * extra hold different types for each kind and are cast in the matching switch branch.
     */
    public final int kind;
    public final Activity activity;
    public final Object target;
    public final Object extra;

    public ConsentDialogListener(MainActivity mainActivity, InterstitialAd ad, Function1 adEvent) {
        this.kind = 0;
        this.activity = mainActivity;
        this.target = ad;
        this.extra = adEvent;
    }

    @Override
    public final void onConsentFormDismissed(FormError consentError) {
        switch (kind) {
            case 0: {
                InterstitialAd ad = (InterstitialAd) this.target;
                Function1 adEvent = (Function1) this.extra;
                final Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "$activity");
                Intrinsics.checkNotNullParameter(ad, "$ad");
                Intrinsics.checkNotNullParameter(adEvent, "$adEvent");
                HolderCompanion companion = AdHolder.companion;
                AdHolder.Companion.showLoadingDialog(activity);
                ad.setFullScreenContentCallback(new SplashInterstitialAdListener(adEvent));
                Handler handler1 = new Handler(Looper.getMainLooper());
                DialogDismissTask task = new DialogDismissTask(ad, activity);

                AdsManager.companion.getClass();

                // Parsed as milliseconds on every dismissal. A non-numeric loadingDuration throws
                // NumberFormatException after the dialog is shown, so the task is never posted.
                long delayMillis = Long.parseLong(AdsManager.config.loadingDuration);
                handler1.postDelayed(task, delayMillis);
                return;
            }
            default: {
                ConsentForm.OnConsentFormDismissedListener dismissedListener = (ConsentForm.OnConsentFormDismissedListener) this.target;
                ConsentManager manager = (ConsentManager) this.extra;
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(dismissedListener, "$dismissedListener");
                Intrinsics.checkNotNullParameter(manager, "this$0");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The wrapped listener runs before any logging or preference reads, whether or not
                // an error was reported.
                dismissedListener.onConsentFormDismissed(consentError);
                Unit unit = Unit.INSTANCE;
                if (consentError != null) {
                    // The error's b field is appended to the event name, so each distinct value
                    // yields a separate event name.
                    manager.logEvent("Consent_Dialog_dismissed_with_error_" + consentError.b);
                } else {
                    manager.logEvent("Consent_Dialog_dismissed");
                    // Reads the IAB TCF purpose consents string from the app's default preferences
                    // file, which is named after the package with a _preferences suffix.
                    String purposeConsentsIndex = activity.getSharedPreferences(activity.getPackageName() + "_preferences", 0).getString("IABTCF_PurposeConsents", "");

                    // Only zeros ("0", "0000000000": every purpose refused) are treated as denial;
                    // any other stored string logs acceptance.
                    if (!purposeConsentsIndex.matches("0+")) {
                        manager.logEvent("Consent_was_accepted");
                    } else {
                        manager.logEvent("Consent_was_denied");
                        m1_2 consentInformation = b9.y_2.a(activity).b();
                        // Resets what the library object holds. One reference is set to null, and
                        // the store's set is passed to b9.k0_2.b and then emptied. The
                        // stored_info, consent_status and consent_type entries are removed, and
                        // flag f is set false while holding lock d.
                        consentInformation.c.c.set(null);
                        b9.h_2 store = consentInformation.a;
                        HashSet hashSet = store.c;
                        b9.k0_2.b(store.a, hashSet);
                        hashSet.clear();
                        store.b.edit().remove("stored_info").remove("consent_status").remove("consent_type").apply();
                        synchronized (consentInformation.d) {
                            consentInformation.f = false;
                        }
                        // Denial is recorded in ConsentSettings only after the reset steps above
                        // have run.
                        ConsentSettings.setDenied(true, activity);
                    }
                }
                return;
            }
        }
    }

    /**
     * In the wrapping form, target is the listener to forward to and extra is the ConsentManager
     * used for logging.
     */
    public ConsentDialogListener(ConsentForm.OnConsentFormDismissedListener dismissedListener, ConsentManager consentManager, Activity activity) {
        this.kind = 1;
        this.target = dismissedListener;
        this.extra = consentManager;
        this.activity = activity;
    }
}
