// Stand-in for the UXCam SDK's gesture listener (see utils.TimeUtils; app.gesture.TouchGestureListener
// is its full copy): taps (0) and long presses (6) from the detector, and any gesture dispatched,
// go into the latest screen of the timeline.
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.uxcam.internal.GestureEvent;

public final class UxGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TimelineStore timelineStore;

    public UxGestureListener(TimelineStore timelineStore) { this.timelineStore = timelineStore; }

    public void dispatchGesture(float x, float y, int type) {
        TimelineData last = timelineStore.lastScreen();
        if (last != null && !last.ignoreGesture) {
            last.gestureList.add(new GestureEvent(type, x, y));
        }
    }

    public void update(float x, float y, int type) {
        dispatchGesture(x, y, type);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        dispatchGesture(e.getX(), e.getY(), 0);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        dispatchGesture(e.getX(), e.getY(), 6);
    }
}
