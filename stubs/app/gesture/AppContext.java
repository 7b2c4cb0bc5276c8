// Stand-in for the UXCam SDK's service holder (see util.TimeUtils).
package app.gesture;

public final class AppContext {
    private static final AppContext INSTANCE = new AppContext();
    private final TimelineStore timelineStore = new TimelineStore();

    public static AppContext getInstance() { return INSTANCE; }

    public TimelineStore getTimelineStore() { return timelineStore; }
}
