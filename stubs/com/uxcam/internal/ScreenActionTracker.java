// Stand-in for the UXCam SDK's screen action tracker (see utils.TimeUtils): actions waiting for a
// screen go to the latest screen of the timeline when flushed.
package com.uxcam.internal;

import java.util.ArrayList;

import app.gesture.TimelineData;
import app.gesture.TimelineStore;

public final class ScreenActionTracker {
    public final TimelineStore timelineStore;
    public final ArrayList<ActionInfo> pending = new ArrayList<>();

    public ScreenActionTracker(TimelineStore timelineStore) { this.timelineStore = timelineStore; }

    public void flush() {
        TimelineData last = timelineStore.lastScreen();
        if (last != null) {
            last.actionInfoList.addAll(pending);
            pending.clear();
        }
    }
}
