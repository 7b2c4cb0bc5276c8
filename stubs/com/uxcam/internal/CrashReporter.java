// Stand-in for the UXCam SDK's internal error reporter (see utils.TimeUtils): reports go to the log.
package com.uxcam.internal;

import android.util.Log;

public final class CrashReporter {
    private String operation;
    private final StringBuilder extras = new StringBuilder();

    public void setOperation(String operation) { this.operation = operation; }

    public void setExtra(String key, String value) { extras.append(' ').append(key).append('=').append(value); }

    public void send() {
        Log.e("UXCam", operation + extras);
        extras.setLength(0);
    }
}
