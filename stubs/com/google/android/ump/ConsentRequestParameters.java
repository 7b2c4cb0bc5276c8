// Stand-in for the UMP consent SDK (see UserMessagingPlatform).
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {}

    public static class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
