// Stand-in for the UXCam SDK's session-wide state (see utils.TimeUtils).
package session;

import screenshot.ScreenshotState;

public final class SessionState {
    private static final SessionState INSTANCE = new SessionState();
    public final ScreenshotState screenshotState = new ScreenshotState();

    public static SessionState getInstance() { return INSTANCE; }
}
