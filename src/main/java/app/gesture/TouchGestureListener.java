/*
 * Turns Android gesture-detector callbacks into GestureEvent records and files them into the app's
 * screen timeline. Each callback passes raw screen coordinates and a type code to dispatchGesture,
 * which subtracts the screenshot scroll offset, attaches a rotation code, and either buffers
 * scroll samples (type 12) in pendingEvents or flushes them as one composite type 11 event ahead
 * of the current gesture. sendEvent filters out gestures that arrive before the timeline advances
 * when so configured, and those inside enabled target views on the same screen, then picks a
 * timeline entry. routeEvent stores the event there, feeds taps to the RageClickDetector and, when
 * screen action flags exist, builds or schedules a snapshot for the routing callback. The buffer
 * persists between callbacks, so onDown flushes it at each new touch to keep separate drags apart.
 */
package app.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;

import com.google.android.gms.internal.measurement.y9_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import capture.GestureHost;
import capture.GestureHostImpl;
import capture.OccludedCaptureTask;
import masking.OccludeComposables;
import model.ActionFlags;
import model.ComposableTarget;
import model.GestureEvent;
import model.GestureTarget;
import model.ViewEntry;
import occlusion.OcclusionInfo;
import registry.AppRegistry;
import scan.ComposeScanner;
import scan.ScanNode;
import scan.ScanNodes;
import screenshot.ScreenshotState;
import snapshot.SnapshotBuilder;
import tracking.ScreenActionTracker;
import utils.TimeUtils;

/**
 * Every boolean callback returns false, so the event is never reported as consumed, and the scale
 * callback does nothing with pinches.
 */
public final class TouchGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Type 12 scroll samples waiting to be flushed. Each flush hands this list to the composite
     * event as its children and then replaces it with a new list rather than clearing it, because
     * clearing would empty the children of the event already sent.
     */
    public ArrayList<GestureEvent> pendingEvents = new ArrayList<>();
    public final RageClickDetector rageTracker;
    public final GestureHost host;
    public final GestureHelper helper;

    /**
     * The concrete types matter: routeEvent casts helper and host back to GestureHelperImpl and
     * GestureHostImpl.
     */
    public TouchGestureListener(GestureHostImpl gestureHost, GestureHelperImpl gestureHelper, RageClickDetector rageClickDetector) {
        this.host = gestureHost;
        this.helper = gestureHelper;
        // the configured thresholds are read here but not applied to the detector
        int[] thresholds = SdkConfig.thresholds;
        int threshold = thresholds[0];
        int maxGap = thresholds[1];
        TypedValue.applyDimension(5, thresholds[2], TimeUtils.context.getResources().getDisplayMetrics());
        this.rageTracker = rageClickDetector;
    }

    // Returns 1 for up, 2 for down, 3 for left and 4 for right.
    public static int directionOf(float startX, float startY, float endX, float endY) {
        // atan2 takes startY - endY because screen y grows downward. Adding pi, scaling to degrees
        // and then adding 180 mod 360 yields the usual counterclockwise angle in [0, 360). A drag
        // from (0,0) to (10,0) gives 0 degrees, which is right; a drag to (0,-10) gives 90, which
        // is up.
        double degrees = (Math.atan2((startY - endY), (endX - startX)) + Math.PI) * 180.0d;
        double shifted = degrees / Math.PI;
        double angle = (shifted + 180.0d) % 360.0d;
        if (angle >= 45.0f && angle < 135.0f) {
            return 1;
        }
        // Outside [0,45) and [315,360), the angle splits into left for [135,225) and down for
        // [225,315); the two right-hand slices fall through to 4. A drag from (0,0) to (-10,0)
        // gives 180, which is left.
        if ((angle < 0.0f || angle >= 45.0f) && (angle < 315.0f || angle >= 360.0f)) {
            return (angle < 225.0f || angle >= 315.0f) ? 3 : 2;
        }
        return 4;
    }

    /**
     * Reports the current tap group to the callback, which must be a RageSink, only once count
     * reaches threshold, then always starts an empty group. routeEvent repeats these steps when a
     * tap breaks the streak.
     */
    public final void flushRageGestures() {
        RageClickDetector rageClickDetector = this.rageTracker;
        if (rageClickDetector.count >= rageClickDetector.threshold) {
            RageClickDetector.Callback callback = rageClickDetector.callback;
            if (callback != null) {
                ((RageSink) callback).accept(rageClickDetector.gestures);
            }
        }
        rageClickDetector.gestures = new ArrayList<>();
        rageClickDetector.count = 0;
    }

    public final void dispatchGesture(float x, float y, int type) {
        try {
            // Gestures are dropped outright while the current app id is occluded and has active
            // occlusion info; an occluded id with missing or inactive info still records.
            if (AppRegistry.instance().occlusion.isOccluded(AppContext.get().appInfo().id())) {
                OcclusionInfo occlusionInfo = AppRegistry.instance().occlusion.occlusionInfo(AppContext.get().appInfo().id());
                if (occlusionInfo != null && occlusionInfo.isActive()) {
                    return;
                }
            }
            // The timestamp is the time elapsed since the timeline clock, and the float
            // coordinates are truncated to int.
            GestureEvent gestureEvent = new GestureEvent(TimeUtils.elapsedSince(TimelineConstants.clock), type, (int) x, (int) y, (int) x, (int) y);
            ScreenshotState screenshotState = AppRegistry.instance().screenshot;
            // Positions are stored relative to the screenshot scroll offset; sendEvent adds the
            // current offset back when it reroutes an event to the previous screen.
            int scrollX = screenshotState.scrollX;
            int scrollY = screenshotState.scrollY;
            gestureEvent.x -= scrollX;
            gestureEvent.y -= scrollY;
            Iterator<GestureEvent> it = gestureEvent.children.iterator();
            while (it.hasNext()) {
                GestureEvent next = it.next();
                next.x -= scrollX;
                next.y -= scrollY;
            }
            Activity activity = (Activity) TimeUtils.currentActivity();
            if (activity.getWindow() != null) {
                activity.getWindow().getDecorView().getLocationOnScreen(new int[2]);
                gestureEvent.y = gestureEvent.y;
                gestureEvent.x = gestureEvent.x;
            }
            int rotation = ((WindowManager) TimeUtils.context.getSystemService("window")).getDefaultDisplay().getRotation();
            Context context = TimeUtils.context;
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Configuration configuration = context.getResources().getConfiguration();
            int currentRotation = windowManager.getDefaultDisplay().getRotation();
            // 2 when the device's natural orientation is landscape
            int orientationMode = 1;
            // Configuration.orientation 2 is landscape and 1 is portrait, so a landscape layout at
            // rotation 0 or 180, or a portrait one at 90 or 270, marks a landscape-natural device.
            if ((currentRotation == 0 || currentRotation == 2) && configuration.orientation == 2) {
                orientationMode = 2;
            } else if ((currentRotation == 1 || currentRotation == 3) && configuration.orientation == 1) {
                orientationMode = 2;
            }
            int rotationCode = -1;
            // A portrait-natural device maps rotation 0 to 1, 1 to 0, 2 to 3 and 3 to 2. A
            // landscape-natural one maps 0 to 0, 1 to 3, 2 to 2 and 3 to 1. Any other rotation
            // value leaves the code at -1.
            if (orientationMode == 1) {
                if (rotation == 0) {
                    rotationCode = 1;
                } else if (rotation == 1) {
                    rotationCode = 0;
                } else if (rotation == 2) {
                    rotationCode = 3;
                } else if (rotation == 3) {
                    rotationCode = 2;
                }
            } else if (orientationMode == 2) {
                if (rotation == 0) {
                    rotationCode = 0;
                } else if (rotation == 1) {
                    rotationCode = 3;
                } else if (rotation == 2) {
                    rotationCode = 2;
                } else if (rotation == 3) {
                    rotationCode = 1;
                }
            }
            gestureEvent.rotation = rotationCode;
            // Scroll samples are only buffered here; they reach sendEvent later as one type 11
            // event.
            if (gestureEvent.type == 12) {
                this.pendingEvents.add(gestureEvent);
                return;
            }
            boolean swipeSent = false;
            // A fling (types 2 to 5) that ends a buffered scroll sends the scroll as a type 11
            // event whose children are the samples. It then sends a copy of the last sample,
            // retyped as the fling, with rawX and rawY set to the composite's x and y. The fling
            // event built above is not sent.
            if (!this.pendingEvents.isEmpty() && ((type = gestureEvent.type) == 2 || type == 3 || type == 4 || type == 5)) {
                GestureEvent first = this.pendingEvents.get(0).copy();
                first.children = this.pendingEvents;
                first.applyChildren();
                first.type = 11;
                sendEvent(first);
                ArrayList<GestureEvent> pending = this.pendingEvents;
                GestureEvent last = pending.get(pending.size() - 1).copy();
                last.type = gestureEvent.type;
                last.rawX = first.x;
                last.rawY = first.y;
                sendEvent(last);
                this.pendingEvents = new ArrayList<>();
                swipeSent = true;
            }
            if (!swipeSent) {
                // Any other gesture first flushes buffered samples as a type 11 event, so the
                // scroll precedes the gesture in the timeline.
                if (!this.pendingEvents.isEmpty()) {
                    GestureEvent first = this.pendingEvents.get(0).copy();
                    ArrayList<GestureEvent> pending = this.pendingEvents;
                    GestureEvent last = pending.get(pending.size() - 1).copy();
                    try {
                        int direction = directionOf(first.x, first.y, last.x, last.y);
                        if (direction == 2) {
                            first.type = 3;
                        } else if (direction == 1) {
                            first.type = 2;
                        } else if (direction == 4) {
                            first.type = 5;
                        } else if (direction == 3) {
                            first.type = 4;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GestureEvent scroll = this.pendingEvents.get(0).copy();
                    scroll.type = 11;
                    scroll.children = this.pendingEvents;
                    scroll.applyChildren();
                    sendEvent(scroll);
                    this.pendingEvents = new ArrayList<>();
                }
            }
            Logger.defaultLogger.getClass();
            if (!swipeSent) {
                sendEvent(gestureEvent);
            }
        } catch (Exception e2) {
            // Any exception drops this gesture without rethrowing; buffered samples not yet
            // flushed stay in pendingEvents.
            Logger.forTag("w4").getClass();
        }
    }

    public final void sendEvent(GestureEvent gestureEvent) {
        float elapsed = AppContext.get().timeline().elapsed;
        // Before the timeline has advanced, gestures are dropped when dropEarlyGestures is set.
        // Type 10 is the exception, and it also skips the target check below.
        if (elapsed > 0.0f || !SdkConfig.dropEarlyGestures || gestureEvent.type == 10) {
            gestureEvent.screenName = AppContext.get().appInfo().currentScreen();
            if (gestureEvent.type != 10) {
                int rawX = gestureEvent.rawX;
                int rawY = gestureEvent.rawY;
                // gestures inside an enabled target view of the same screen are dropped
                for (GestureTarget target : AppRegistry.instance().screenshot.targets) {
                    if (target.view.get() == null || !target.enabled) {
                        continue;
                    }
                    View view = target.view.get();
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    int left = location[0];
                    int top = location[1];
                    int right = view.getWidth() + left;
                    int bottom = view.getHeight() + top;
                    // Bounds are inclusive on every edge: a 50x40 view at (100,200) covers raw x
                    // 100..150 and y 200..240.
                    boolean inside = rawX >= left && rawX <= right && rawY >= top && rawY <= bottom;
                    if (inside && Objects.equals(gestureEvent.screenName, target.screenName)) {
                        return;
                    }
                }
            }
            ArrayList<TimelineData> entries = AppContext.get().timeline().entries;
            // The entry taken here supplies startTime and is the default destination; sinceStart
            // measures the gesture from that start.
            TimelineData last = (TimelineData) com.applovin.exoplayer2.a0_2.d(entries, 1);
            float sinceStart = gestureEvent.timestamp - last.startTime;
            AppRegistry registry = AppRegistry.instance();
            if (sinceStart < 1.0f && gestureEvent.type != 10) {
                // gestures within the first second of a screen go to the previous one
                int previousIndex = entries.indexOf(last) - 1;
                if (previousIndex >= 0) {
                    // The timestamp becomes the screen's start, clamped at 0: a gesture at 12.4 on
                    // a screen started at 12.0 is stamped 12.0. The current scroll offset is added
                    // back to x and y. With no earlier entry, the gesture is dropped.
                    float adjusted = gestureEvent.timestamp - sinceStart;
                    gestureEvent.timestamp = !(adjusted < 0.0f) ? adjusted : 0.0f;
                    int eventX = gestureEvent.x;
                    ScreenshotState screenshot = registry.screenshot;
                    gestureEvent.x = screenshot.scrollX + eventX;
                    int eventY = gestureEvent.y;
                    gestureEvent.y = screenshot.scrollY + eventY;
                    routeEvent(gestureEvent, AppContext.get().timeline().entries.get(previousIndex));
                }
            } else {
                // Type 10 events always take this branch, as do gestures one second or more into
                // the screen.
                routeEvent(gestureEvent, last);
            }
        }
    }

    public final void routeEvent(GestureEvent gestureEvent, TimelineData timelineData) {
        AppRegistry registry = AppRegistry.instance();
        String activityName = timelineData.activityName;
        boolean isOccluded = registry.occlusion.isOccluded(activityName);
        AppRegistry registry2 = AppRegistry.instance();
        String activityName2 = timelineData.activityName;
        OcclusionInfo occlusionInfo = registry2.occlusion.occlusionInfo(activityName2);
        boolean isTarget = false;
        // Only storage is skipped for an occluded entry; rage tracking and screen-action handling
        // below still run.
        if (!isOccluded || occlusionInfo == null || !occlusionInfo.isActive()) {
            timelineData.gestureList.add(gestureEvent);
        }
        int type = gestureEvent.type;
        // Types 0 and 1 come from onSingleTapConfirmed and onDoubleTap, and only these feed the
        // rage detector.
        if (type == 0 || type == 1) {
            RageClickDetector rageClickDetector = this.rageTracker;
            if (rageClickDetector.gestures.isEmpty()) {
                rageClickDetector.add(gestureEvent);
            } else {
                GestureEvent lastGesture = rageClickDetector.gestures.get(rageClickDetector.gestures.size() - 1);
                gh.h_2.d(lastGesture, "rageGestures[rageGestures.size - 1]");
                GestureEvent previous = lastGesture;
                int dx = gestureEvent.x - previous.x;
                int dy = gestureEvent.y - previous.y;
                float distance = (float) Math.sqrt((dy * dy) + (dx * dx));
                float gap = gestureEvent.timestamp - previous.timestamp;
                int previousType = previous.type;
                boolean isRepeat = false;
                // A tap continues the streak when it is within maxDistance and maxGap of a
                // previous single tap, or within twice both limits after a double tap. With
                // maxDistance 50, a tap at (130,140) after one at (100,100) is at distance 50 and
                // still counts.
                if ((previousType == 0 && distance <= rageClickDetector.maxDistance && gap <= rageClickDetector.maxGap) || (previousType == 1 && distance <= (rageClickDetector.maxDistance * 2) && gap <= (rageClickDetector.maxGap * 2))) {
                    isRepeat = true;
                }
                if (isRepeat) {
                    rageClickDetector.add(gestureEvent);
                } else {
                    // A tap outside the limits closes the group, as flushRageGestures does, and
                    // starts a new group with this tap.
                    if (rageClickDetector.count >= rageClickDetector.threshold) {
                        RageClickDetector.Callback callback = rageClickDetector.callback;
                        if (callback != null) {
                            ((RageSink) callback).accept(rageClickDetector.gestures);
                        }
                    }
                    rageClickDetector.gestures = new ArrayList<>();
                    rageClickDetector.count = 0;
                    rageClickDetector.add(gestureEvent);
                }
            }
        }
        ArrayList<ActionFlags> flags = ScreenActionTracker.flags;
        final EventRoutingCallback eventRoutingCallback = new EventRoutingCallback(this, gestureEvent, timelineData);
        // Without recorded action flags, the callback is never invoked.
        if (flags.isEmpty()) {
            return;
        }
        ActionFlags actionFlags = (ActionFlags) com.applovin.exoplayer2.a0_2.d(flags, 1);
        AppRegistry instance = AppRegistry.instance();
        AppRegistry listOwner = AppRegistry.instance();
        // The registry's occlusion list is created lazily on first use.
        if (listOwner.occludeList == null) {
            listOwner.occludeList = new OccludeComposables();
        }
        OccludeComposables occludeComposables = listOwner.occludeList;
        gh.h_2.b(occludeComposables);
        // Views of the current activity, capped at maxOccludeCount, are wrapped as
        // ScanNode.ViewNode and expanded through ScanNodes.collect below.
        ArrayList<ViewEntry> views = ((GestureHelperImpl) this.helper).collectViews((Activity) TimeUtils.currentActivity(), Features.gestureFeature, SdkConfig.maxOccludeCount);
        float elapsedSince = TimeUtils.elapsedSince(TimelineConstants.clock);
        ArrayList<GestureTarget> targets = instance.screenshot.targets;
        List<ComposableTarget> composables = Collections.unmodifiableList(occludeComposables.composables);
        gh.h_2.d(composables, "unmodifiableList(occludeComposableList)");
        final ScreenActionCallback screenActionCallback = new ScreenActionCallback(eventRoutingCallback);
        GestureHostImpl gestureHostImpl = (GestureHostImpl) this.host;
        gestureHostImpl.getClass();
        // Snapshot work needs flags whose view is still live; otherwise the callback receives null
        // at the end.
        if (actionFlags != null && actionFlags.view.get() != null) {
            ArrayList nonNullViews = ug.r.M(views);
            ArrayList<View> viewList = new ArrayList<>(ug.n_2.F(nonNullViews));
            Iterator it = nonNullViews.iterator();
            while (it.hasNext()) {
                viewList.add(((ViewEntry) it.next()).view);
            }
            ((ComposeScanner) gestureHostImpl.composeScanner).getClass();
            ArrayList<ScanNode.ViewNode> nodes = new ArrayList<>(ug.n_2.F(viewList));
            Iterator<View> it2 = viewList.iterator();
            while (it2.hasNext()) {
                nodes.add(new ScanNode.ViewNode(it2.next()));
            }
            ArrayList composeNodes = new ArrayList();
            Iterator<ScanNode.ViewNode> it3 = nodes.iterator();
            while (it3.hasNext()) {
                ug.p.H(ScanNodes.collect(it3.next()), composeNodes);
            }
            if (!composeNodes.isEmpty()) {
                ArrayList occludedTargets = new ArrayList();
                Iterator composableIterator = composables.iterator();
                if (composableIterator.hasNext()) {
                    ((ComposableTarget) composableIterator.next()).getClass();
                    throw null;
                }
                Iterator it4 = occludedTargets.iterator();
                Object match;
                u0.d_2 bounds;
                long point;
                do {
                    if (!it4.hasNext()) {
                        match = null;
                        break;
                    }
                    match = it4.next();
                    ((ComposableTarget) match).getClass();
                    bounds = g9.c0_2.a(dc.g_2.a(0.0f, 0.0f), y9_2.a(0.0f, 0.0f));
                    point = dc.g_2.a(gestureEvent.x, gestureEvent.y);
                } while (!(u0.c_2.c(point) >= bounds.a && u0.c_2.c(point) < bounds.c && u0.c_2.d(point) >= bounds.b && u0.c_2.d(point) < bounds.d));
                if (match != null) {
                    screenActionCallback.invoke(null);
                    return;
                }
                // When scanning yields nodes, capture is handed to an OccludedCaptureTask carrying
                // the nodes, event, callback, flags, time and targets. This method then returns
                // without invoking the callback itself.
                ph.f_2.b(gestureHostImpl, null, 0, new OccludedCaptureTask(gestureHostImpl, composeNodes, gestureEvent, screenActionCallback, actionFlags, elapsedSince, targets, null), 3);
                return;
            }
            if (targets != null) {
                ArrayList targetViews = new ArrayList(ug.n_2.F(targets));
                Iterator<GestureTarget> it5 = targets.iterator();
                while (it5.hasNext()) {
                    GestureTarget next = it5.next();
                    targetViews.add(next != null ? next.view : null);
                }
                // contains applies equals between actionFlags.view and each target's view field,
                // with null entries standing for null targets.
                isTarget = targetViews.contains(actionFlags.view);
            }
            // Without scanned nodes, the snapshot is built synchronously and passed straight to
            // the callback.
            screenActionCallback.invoke(((SnapshotBuilder) gestureHostImpl.snapshotBuilder).build(actionFlags, elapsedSince, isTarget));
            return;
        }
        screenActionCallback.invoke(null);
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        dispatchGesture(motionEvent.getRawX(), motionEvent.getRawY(), 1);
        return false;
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // A new touch first flushes samples left from the previous scroll as one type 11 event, so
        // two scrolls never merge into one.
        if (motionEvent != null && !this.pendingEvents.isEmpty()) {
            GestureEvent scroll = this.pendingEvents.get(0).copy();
            scroll.type = 11;
            scroll.children = this.pendingEvents;
            scroll.applyChildren();
            sendEvent(scroll);
            this.pendingEvents = new ArrayList<>();
        }
        // When trackScreens is on, a ScreenActionTracker runs on every touch-down.
        if (SdkConfig.trackScreens) {
            new ScreenActionTracker(Features.appInstance).run();
        }
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        if (motionEvent != null && motionEvent2 != null) {
            // Direction runs from the fling's start to its end, and the event is placed at the end
            // point. Vertical flings need an absolute velocityY above 1 and horizontal ones an
            // absolute velocityX above 1; slower flings send nothing. Down, up, right and left
            // become types 3, 2, 5 and 4.
            int direction = directionOf(motionEvent.getRawX(), motionEvent.getRawY(), motionEvent2.getRawX(), motionEvent2.getRawY());
            if (direction == 2 && Math.abs(velocityY) > 1.0f) {
                dispatchGesture(motionEvent2.getRawX(), motionEvent2.getRawY(), 3);
            } else if (direction == 1 && Math.abs(velocityY) > 1.0f) {
                dispatchGesture(motionEvent2.getRawX(), motionEvent2.getRawY(), 2);
            } else if (direction == 4 && Math.abs(velocityX) > 1.0f) {
                dispatchGesture(motionEvent2.getRawX(), motionEvent2.getRawY(), 5);
            } else if (direction == 3 && Math.abs(velocityX) > 1.0f) {
                dispatchGesture(motionEvent2.getRawX(), motionEvent2.getRawY(), 4);
            }
        }
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onLongPress(MotionEvent motionEvent) {
        if (motionEvent != null) {
            dispatchGesture(motionEvent.getRawX(), motionEvent.getRawY(), 6);
        }
    }

    @Override // android.view.ScaleGestureDetector.OnScaleGestureListener
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        if (motionEvent != null && motionEvent2 != null) {
            // The first scroll callback of a run also records the start point from the initial
            // down event, so the buffer spans the whole drag.
            if (this.pendingEvents.isEmpty()) {
                dispatchGesture(motionEvent.getRawX(), motionEvent.getRawY(), 12);
            }
            dispatchGesture(motionEvent2.getRawX(), motionEvent2.getRawY(), 12);
        }
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override // android.view.GestureDetector.OnDoubleTapListener
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        if (motionEvent != null) {
            dispatchGesture(motionEvent.getRawX(), motionEvent.getRawY(), 0);
        }
        return false;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
}
