// Stand-in for Google's User Messaging Platform consent SDK (not served here; a consent service
// is not rebuilt). It answers as for a user outside any consent region: the update succeeds,
// no form is required, and ads may be requested.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return INFORMATION;
    }
}
