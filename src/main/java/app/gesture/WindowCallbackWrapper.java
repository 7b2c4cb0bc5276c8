/*
 * Wraps a window callback so touch input can also drive gesture detection. Every touch event is
 * first handed to the timeline handler's gesture and scale detectors, when a gesture feature was
 * given and each detector exists, and is then passed on to the wrapped callback, whose answer is
 * returned. Most other callbacks are forwarded unchanged; pointer capture and keyboard shortcut
 * calls, the SearchEvent search request and the typed action-mode request are answered here
 * without forwarding.
 */
package app.gesture;

import android.annotation.SuppressLint;
import android.view.ActionMode;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

public final class WindowCallbackWrapper implements android.view.Window.Callback {

    /**
     * Receives nearly every call; only dispatchKeyEvent checks it for null, so the other
     * forwarding methods fail on a null callback.
     */
    public final android.view.Window.Callback wrapped;
    /**
     * Only tested for null in dispatchTouchEvent to decide whether the detectors see touch events.
     */
    public final app.gesture.GestureFeature gestureFeature;

    public WindowCallbackWrapper(android.view.Window.Callback callback, app.gesture.GestureFeature gestureFeature) {
        this.wrapped = callback;
        this.gestureFeature = gestureFeature;
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Generic motion events skip the detectors and go straight to the wrapped callback.
        return wrapped.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        try {
            try {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    event.getKeyCode();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns false when no callback is wrapped; an exception from it is printed and also
            // gives false, so key handling never throws here.
            return wrapped != null && wrapped.dispatchKeyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return wrapped.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return wrapped.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        try {
            // Detectors are fetched from the timeline handler on every event, so a detector
            // replaced there takes effect at the next touch; any failure here is printed and does
            // not stop the event reaching the wrapped callback.
            if (gestureFeature != null) {
                TimelineHandler timelineHandler = AppContext.getInstance().getTimelineHandler();
                GestureDetector gestureDetector = timelineHandler.gestureDetector;
                ScaleGestureDetector scaleGestureDetector = timelineHandler.scaleGestureDetector;
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                }
                if (scaleGestureDetector != null) {
                    scaleGestureDetector.onTouchEvent(event);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starting at false means an exception in the wrapped callback reports the touch as not
        // consumed.
        boolean touched = false;
        try {
            touched = wrapped.dispatchTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return touched;
    }

    @Override
    public final boolean dispatchTrackballEvent(MotionEvent event) {
        return wrapped.dispatchTrackballEvent(event);
    }

    @SuppressLint("NewApi")
    @Override
    public final void onActionModeFinished(ActionMode mode) {
        wrapped.onActionModeFinished(mode);
    }

    @SuppressLint("NewApi")
    @Override
    public final void onActionModeStarted(ActionMode mode) {
        wrapped.onActionModeStarted(mode);
    }

    @Override
    public final void onAttachedToWindow() {
        wrapped.onAttachedToWindow();
    }

    @Override
    public final void onContentChanged() {
        wrapped.onContentChanged();
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        return wrapped.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final View onCreatePanelView(int featureId) {
        return wrapped.onCreatePanelView(featureId);
    }

    @Override
    public final void onDetachedFromWindow() {
        wrapped.onDetachedFromWindow();
    }

    @Override
    public final boolean onMenuItemSelected(int featureId, MenuItem item) {
        // As with touches, an exception from the wrapped callback is printed and the item is
        // reported as not handled.
        boolean result = false;
        try {
            result = wrapped.onMenuItemSelected(featureId, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu) {
        return wrapped.onMenuOpened(featureId, menu);
    }

    @Override
    public final void onPanelClosed(int featureId, Menu menu) {
        wrapped.onPanelClosed(featureId, menu);
    }

    /**
     * Not forwarded, so the wrapped callback never learns of pointer capture changes.
     */
    @Override
    public final void onPointerCaptureChanged(boolean hasCapture) {
        /* no-op */
    }

    @Override
    public final boolean onPreparePanel(int featureId, View inView, Menu inMenu) {
        return wrapped.onPreparePanel(featureId, inView, inMenu);
    }

    /**
     * Not forwarded, so the wrapped callback adds no keyboard shortcut groups.
     */
    @Override
    public final void onProvideKeyboardShortcuts(
            List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
        /* no-op */
    }

    /**
     * Answers false without forwarding, while the no-argument overload below does forward.
     */
    @Override
    public final boolean onSearchRequested(SearchEvent searchEvent) {
        return false;
    }

    @Override
    public final boolean onSearchRequested() {
        return wrapped.onSearchRequested();
    }

    @Override
    public final void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        wrapped.onWindowAttributesChanged(attrs);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        wrapped.onWindowFocusChanged(hasFocus);
    }

    /**
     * Returns null without asking the wrapped callback, unlike the one-argument overload below.
     */
    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        return null;
    }

    @Override
    public final ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return wrapped.onWindowStartingActionMode(callback);
    }
}
