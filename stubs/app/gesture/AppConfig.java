// Stand-in for the UXCam SDK's recording settings (see utils.TimeUtils).
package app.gesture;

import java.util.ArrayList;

public final class AppConfig {
    /** Screens left out of the timeline. */
    public static final ArrayList<String> ignoredScreens = new ArrayList<>();
    public static boolean trackingEnabled = true;
    /** While set, recording is paused. */
    public static boolean paused;
    /** Most events, most properties of an event, longest property key or value (UTF-8 bytes). */
    public static int[] eventLimits = {100, 100, 255};
    /** Whether repeated screens fold into one timeline entry on export. */
    public boolean mergeScreens = true;
}
