// Stand-in for the UMP consent SDK (see UserMessagingPlatform).
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    public static final int CONSENT_STATUS_UNKNOWN = 0;
    public static final int CONSENT_STATUS_NOT_REQUIRED = 1;
    private int status = CONSENT_STATUS_UNKNOWN;

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        // Parameters are ignored and the update always succeeds as not required; onFailure is
        // never called, unlike the SDK.
        new Handler(Looper.getMainLooper()).post(() -> {
            status = CONSENT_STATUS_NOT_REQUIRED;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() { return status; }

    public boolean canRequestAds() { return status == CONSENT_STATUS_NOT_REQUIRED; }

    public void reset() { status = CONSENT_STATUS_UNKNOWN; }
}
