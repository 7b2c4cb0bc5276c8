package app.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;


/**
 * Posted by TimelineHandler when a screen is entered (taskType 1): gives the timeline its gesture
 * detectors, which are made on the main thread, once.
 */
public final class GestureDetectorsRunnable implements Runnable {
    public final Object payload;
    public final int taskType;
    public final Context context;

    public GestureDetectorsRunnable(Object payload, int taskType, Context context) {
        this.payload = payload;
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public final void run() {
        if (taskType == 1) {
            TimelineHandler timelineHandler = (TimelineHandler) payload;
            if (timelineHandler.gestureDetector == null) {
                timelineHandler.gestureDetector = new GestureDetector(context, timelineHandler.uxGestureListener);
                timelineHandler.scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener());
            }
        }
    }
}
