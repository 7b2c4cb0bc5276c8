// Stand-in for the UXCam SDK's screen bookkeeping of a session (see utils.TimeUtils).
package app.gesture;

import java.util.ArrayList;
import java.util.HashMap;

public final class SessionState {
    /** The screen being shown. */
    public String screenName = "";
    /** The tag the user gave the current screens; their entries export under it. */
    public String currentTag = "";
    public boolean excludeOverride;
    public Boolean flushed = Boolean.FALSE;
    public final ArrayList<String> screenOrder = new ArrayList<>();
    public final HashMap<String, String> screenToTag = new HashMap<>();
    public final ArrayList<String> pendingScreens = new ArrayList<>();
    public final ArrayList<String> newPendingScreens = new ArrayList<>();
    public final ArrayList<String> finishedScreens = new ArrayList<>();
    public final ArrayList<String> newFinishedScreens = new ArrayList<>();
    public final ArrayList<String> activeScreens = new ArrayList<>();
    public final ArrayList<String> newActiveScreens = new ArrayList<>();
}
