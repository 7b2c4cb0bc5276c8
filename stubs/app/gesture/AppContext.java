// Stand-in for the UXCam SDK's service holder (see util.TimeUtils): one timeline store and the
// timeline handler built over it.
package app.gesture;

import com.uxcam.internal.OcclusionRepository;
import com.uxcam.internal.ScreenshotStateReader;
import com.uxcam.internal.CrashReporter;
import com.uxcam.internal.ScreenActionTracker;

public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private final TimelineStore timelineStore = new TimelineStore();
    private TimelineHandler timelineHandler;

    public static AppContext getInstance() { return INSTANCE; }

    public TimelineStore getTimelineStore() { return timelineStore; }

    public synchronized TimelineHandler getTimelineHandler() {
        if (timelineHandler == null) {
            ScreenTagManager screenTagManager = new ScreenTagManager();
            timelineHandler = new TimelineHandler(timelineStore, screenTagManager, new OcclusionRepository(),
                    new ScreenshotStateReader(), new CrashReporter(), new RageClickDetector(),
                    new UxGestureListener(timelineStore), new ScreenActionTracker(timelineStore),
                    new TimelineDataJSONParser(timelineStore, new AppConfig(), screenTagManager));
        }
        return timelineHandler;
    }

    /** The gesture listener of the timeline, which screen-wide changes are reported to. */
    public UxGestureListener getScreenController() { return getTimelineHandler().uxGestureListener; }
}
