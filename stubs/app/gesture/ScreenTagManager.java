// Stand-in for the UXCam SDK's screen naming (see utils.TimeUtils): a screen is named as given,
// else by its activity's class.
package app.gesture;

public final class ScreenTagManager {
    public final SessionState sessionState = new SessionState();

    public String getScreenTagName() { return sessionState.screenName; }

    public void updateScreen(String name, String activityName, boolean appEntry) {
        sessionState.screenName = name != null && !name.isEmpty() ? name : activityName;
    }
}
