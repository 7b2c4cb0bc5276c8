/*
 * Timer task that watches the current activity's orientation. When the orientation changes while
 * the app is not paused and the screenshot state is not locked, it stores the new value and asks
 * the screen controller to update.
 */
package app.gesture;

import android.app.Activity;
import android.content.Context;

import java.util.TimerTask;

import screenshot.ScreenshotState;
import session.SessionState;
import utils.TimeUtils;

public final class OrientationCheckTask extends TimerTask {
    @Override // java.lang.Runnable
    public final void run() {
        try {
            // A null current activity skips the check.
            Context context = (Activity) TimeUtils.getCurrentActivity();
            if (!AppConfig.paused && context != null) {
                int orientation = context.getResources().getConfiguration().orientation;
                ScreenshotState screenshotState = SessionState.getInstance().screenshotState;
                // A locked state keeps its stored orientation, so later checks keep seeing a
                // mismatch until it unlocks.
                if (screenshotState.orientation != orientation && !screenshotState.locked) {
                    screenshotState.orientation = orientation;
                    AppContext.getInstance().getScreenController().update(0.0f, 0.0f, 10);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
