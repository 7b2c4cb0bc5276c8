/*
 * Records a per-screen timeline and hands it out as JSON. handleScreenEntry reacts to a screen
 * change: it updates the tag manager, skips ignored screens, wires the rage-click listener and
 * gesture detectors, and calls addScreenEntry. addScreenEntry appends a TimelineData entry and
 * closes the previous entry's viewed time. addEvent appends custom events, filtered by configured
 * limits, to the store's events array. getTimelineJson serialises the stored screens and can merge
 * repeated or tag-mapped screens; it then rebuilds the session's screen order and tag map and
 * clears the stored screens and events, so each call hands out what was recorded since the one
 * before.
 */
package app.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import com.uxcam.internal.OcclusionInfo;
import com.uxcam.internal.OcclusionRepository;
import com.uxcam.internal.ScreenshotState;
import com.uxcam.internal.ScreenshotStateReader;
import com.uxcam.internal.CrashReporter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.uxcam.internal.ActionInfo;
import com.uxcam.internal.GestureEvent;
import com.uxcam.internal.ScreenActionTracker;
import utils.TimeUtils;

public final class TimelineHandler implements TimelineListener {

    /**
     * Left null by the constructor; nothing in this class assigns it.
     */
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;
    public final TimelineStore timelineStore;
    public final ScreenTagManager screenTagManager;
    public final OcclusionRepository occlusionRepository;
    /**
     * Declared as ScreenshotState, but the constructor takes a ScreenshotStateReader and
     * handleScreenEntry casts back to it to read orientation fields.
     */
    public final ScreenshotState screenshotStateHolder;
    public final CrashReporter crashReporter;
    public final RageClickDetector rageClickDetector;
    public final UxGestureListener uxGestureListener;
    public final ScreenActionTracker screenActionTracker;
    public final TimelineDataJSONParser timelineDataJSONParser;

    public TimelineHandler(
            TimelineStore timelineRepository,
            ScreenTagManager screenTagManager,
            OcclusionRepository occlusionRepository,
            ScreenshotStateReader screenshotStateHolder,
            CrashReporter crashReporter,
            RageClickDetector rageClickDetector,
            UxGestureListener uxGestureListener,
            ScreenActionTracker screenActionTracker,
            TimelineDataJSONParser timelineDataJSONParser
    ) {
        this.timelineStore = timelineRepository;
        this.screenTagManager = screenTagManager;
        this.occlusionRepository = occlusionRepository;
        this.screenshotStateHolder = screenshotStateHolder;
        this.crashReporter = crashReporter;
        this.rageClickDetector = rageClickDetector;
        this.uxGestureListener = uxGestureListener;
        this.screenActionTracker = screenActionTracker;
        this.timelineDataJSONParser = timelineDataJSONParser;
    }

    /**
     * Counts encoded bytes, not characters, so the limits in addEvent are byte limits; for example
     * "é" counts as 2.
     */
    public static int utf8ByteLength(String s) {
        Charset charset = StandardCharsets.UTF_8;
        byte[] bytes = s.getBytes(charset);
        return bytes.length;
    }

    /**
     * Serialises the recorded screens, with an optional merge, into one JSON object per screen,
     * then resets the session bookkeeping and clears the store.
     */
    public final JSONArray getTimelineJson() {
        TimelineStore timelineStore = this.timelineStore;
        // With no screens recorded, a placeholder "unknown" screen appears at 0 and gets the
        // current timeline seconds as its viewed time.
        if (timelineStore.screens.isEmpty()) {
            TimelineData timelineData = new TimelineData();
            timelineData.activityName = "unknown";
            timelineData.viewAppearedTime = 0.0f;
            timelineData.viewedTime = TimeUtils.secondsOf(TimelineConstants.currentTimestamp);
            timelineStore.screens.add(timelineData);
        }
        TimelineDataJSONParser parser = this.timelineDataJSONParser;
        TimelineStore parserStore = parser.timelineStore;
        ArrayList<TimelineData> screens = parserStore.screens;
        // Without mergeScreens, the parser store's entries are serialised as they are.
        if (parser.appConfig.mergeScreens) {
            ScreenTagManager tagManager = parser.screenTagManager;
            ArrayList<TimelineData> merged = new ArrayList<>();
            // Consecutive entries of the same (tagged) screen are folded into one
            for (TimelineData screen : screens) {
                boolean empty = merged.isEmpty();
                SessionState sessionState = tagManager.sessionState;
                if (!empty) {
                    // Folding keeps the earliest appearance, sums viewed times, appends the
                    // gesture and action lists, and takes the later entry's flags. For example,
                    // appeared 1.0 and viewed 2.5, plus appeared 3.5 and viewed 1.0, gives
                    // appeared 1.0 and viewed 3.5. The kept entry's lists are changed in place.
                    if (((TimelineData) Lists.getFromEnd(merged, 1)).activityName.equals(screen.activityName)) {
                        TimelineData last = (TimelineData) Lists.getFromEnd(merged, 1);
                        last.viewAppearedTime = Math.min(last.viewAppearedTime, screen.viewAppearedTime);
                        last.viewedTime += screen.viewedTime;
                        ArrayList<GestureEvent> gestures = last.gestureList;
                        gestures.addAll(screen.gestureList);
                        last.gestureList = gestures;
                        ArrayList<ActionInfo> actions = last.actionInfoList;
                        actions.addAll(screen.actionInfoList);
                        last.actionInfoList = actions;
                        last.userTagged = screen.userTagged;
                        last.ignoreGesture = screen.ignoreGesture;
                        merged.set(merged.size() - 1, last);
                        continue;
                    }
                    // A screen in screenOrder folds into the previous merged entry when that entry
                    // already carries its tag; otherwise it is renamed to its tag and added as a
                    // new entry.
                    if (sessionState.screenOrder.contains(screen.activityName)) {
                        String lastName = ((TimelineData) Lists.getFromEnd(merged, 1)).activityName;
                        HashMap screenToTag = sessionState.screenToTag;
                        if (lastName.equals(screenToTag.get(screen.activityName))) {
                            TimelineData last = (TimelineData) Lists.getFromEnd(merged, 1);
                            last.viewAppearedTime = Math.min(last.viewAppearedTime, screen.viewAppearedTime);
                            last.viewedTime += screen.viewedTime;
                            ArrayList<GestureEvent> gestures = last.gestureList;
                            gestures.addAll(screen.gestureList);
                            last.gestureList = gestures;
                            ArrayList<ActionInfo> actions = last.actionInfoList;
                            actions.addAll(screen.actionInfoList);
                            last.actionInfoList = actions;
                            last.userTagged = screen.userTagged;
                            last.ignoreGesture = screen.ignoreGesture;
                            merged.set(merged.size() - 1, last);
                            continue;
                        }
                        screen.activityName = (String) screenToTag.get(screen.activityName);
                        merged.add(screen);
                        continue;
                    }
                    merged.add(screen);
                    continue;
                }
                // The first entry only gets renamed to its tag when a mapping exists.
                if (sessionState.screenToTag.containsKey(screen.activityName)) {
                    screen.activityName = (String) sessionState.screenToTag.get(screen.activityName);
                }
                merged.add(screen);
            }
            screens = merged;
        }
        Iterator<TimelineData> iterator = screens.iterator();
        JSONArray timelineJson = new JSONArray();
        boolean isFirst = true;
        try {
            while (iterator.hasNext()) {
                TimelineData timelineData = iterator.next();
                JSONArray appearance = new JSONArray();
                if (isFirst) {
                    // If the first screen's viewed time is below the offset, the offset is zeroed
                    // so that the subtraction below cannot make it negative. For example, viewed
                    // 0.4 with offset 1.2 leaves the first "vt" at 0.4.
                    if (timelineData.viewedTime - parserStore.timeOffset < 0.0f) {
                        parserStore.timeOffset = 0.0f;
                    }
                }
                JSONObject appearanceObject = new JSONObject();
                Locale locale = Locale.ENGLISH;
                Object[] args = new Object[1];
                args[0] = timelineData.viewAppearedTime;
                // The ENGLISH locale keeps "." as the decimal separator, so Float.valueOf can
                // parse the rounded text back; a comma separator would make it fail.
                String appearedTime = String.format(locale, "%.3f", Arrays.copyOf(args, 1));
                appearanceObject.put("va", Float.valueOf(appearedTime));
                appearance.put(appearanceObject);
                JSONArray gestures = new JSONArray();
                parser.appendGestures(timelineData, gestures);
                JSONObject fieldDetails = parser.buildFieldDetails(timelineData);
                JSONObject screenObject = parser.buildScreenObject(timelineData, gestures);
                // The time offset is taken from the first screen and added to the last one
                float viewedTime = timelineData.viewedTime;
                // With a single screen, both adjustments apply and cancel out. With viewed 5.0 and
                // offset 1.5, two screens give 3.5 for the first and 6.5 for a last one that was
                // also viewed 5.0.
                if (isFirst) {
                    viewedTime -= parserStore.timeOffset;
                }
                if (!iterator.hasNext()) {
                    viewedTime += parserStore.timeOffset;
                }
                isFirst = false;
                String viewedTimeText = String.format(locale, "%.3f", Arrays.copyOf(new Object[]{Float.valueOf(viewedTime)}, 1));
                screenObject.put("vt", Float.valueOf(viewedTimeText));
                screenObject.put("an", timelineData.activityName);
                screenObject.put("fd", fieldDetails);
                timelineJson.put(screenObject);
            }
        } catch (JSONException exception) {
            // Serialisation stops at the failing screen; the partly filled array is still returned
            // and the reset below still runs.
            exception.printStackTrace();
        }
        // After serialisation the offset is zeroed so the next export starts without it.
        parserStore.timeOffset = 0.0f;
        SessionState sessionState = this.screenTagManager.sessionState;
        // The new finished, pending and active lists are folded in, and then screenOrder is
        // rebuilt from pending, finished and active, in that order. Every name in it maps to the
        // current tag; a repeated name simply overwrites its map entry.
        sessionState.finishedScreens.addAll(sessionState.newFinishedScreens);
        ArrayList pendingScreens = sessionState.pendingScreens;
        pendingScreens.addAll(sessionState.newPendingScreens);
        ArrayList activeScreens = sessionState.activeScreens;
        activeScreens.addAll(sessionState.newActiveScreens);
        sessionState.flushed = Boolean.TRUE;
        ArrayList screenOrder = sessionState.screenOrder;
        screenOrder.clear();
        HashMap screenToTag = sessionState.screenToTag;
        screenToTag.clear();
        ArrayList allScreens = new ArrayList<>();
        allScreens.addAll(pendingScreens);
        allScreens.addAll(sessionState.finishedScreens);
        allScreens.addAll(activeScreens);
        String currentTag = sessionState.currentTag;
        screenOrder.addAll(allScreens);
        for (String screenName : (ArrayList<String>) allScreens) {
            screenToTag.put(screenName, currentTag);
        }
        // Clearing both lists means the next call only sees what is recorded afterwards, including
        // the removal of any placeholder added above.
        timelineStore.events.clear();
        timelineStore.screens.clear();
        return timelineJson;
    }

    /**
     * Appends an entry for the current screen tag unless the last entry already has the session's
     * screen name, compared ignoring case.
     */
    public final void addScreenEntry(long timelineTS) {
        TimelineData timelineData = new TimelineData();
        TimelineStore timelineStore = this.timelineStore;
        ArrayList<TimelineData> screens = timelineStore.screens;
        boolean empty = screens.isEmpty();
        ScreenTagManager screenTagManager = this.screenTagManager;
        if (!empty) {
            TimelineData last = (TimelineData) Lists.getFromEnd(screens, 1);
            if ((last != null ? last.activityName : null).equalsIgnoreCase(screenTagManager.sessionState.screenName)) {
                return;
            }
        }
        String tagName = screenTagManager.getScreenTagName();
        timelineData.activityName = tagName;
        String occlusionTagName = screenTagManager.getScreenTagName();
        OcclusionRepository occlusionRepository = this.occlusionRepository;
        // ignoreGesture is only set when an occlusion exists for the tag and both isOccluded and
        // isOccluding hold.
        OcclusionInfo occlusionInfo = occlusionRepository.findOcclusion(occlusionTagName);
        if (occlusionInfo != null) {
            String currentTagName = screenTagManager.getScreenTagName();
            timelineData.ignoreGesture = occlusionRepository.isOccluded(currentTagName) && occlusionInfo.isOccluding();
        }
        timelineData.userTagged = true;
        float appearedTime = TimeUtils.secondsOf(timelineTS);
        boolean noScreens = screens.isEmpty();
        float previousAppearedTime = 0.0f;
        // The first entry always appears at 0, whatever timelineTS is; later entries use the
        // timestamp converted to seconds.
        if (noScreens) {
            appearedTime = 0.0f;
        }
        timelineData.viewAppearedTime = appearedTime;
        try {
            if (!screens.isEmpty()) {
                TimelineData previous = screens.get(screens.size() - 1);
                // The previous entry's viewed time is the gap between appearances; for example,
                // previous at 2.0 and new at 7.5 gives 5.5.
                float viewedTime = appearedTime - (previous != null ? previous.viewAppearedTime : previousAppearedTime);
                if (previous != null) {
                    previous.viewedTime = viewedTime;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // The new entry is added even if updating the previous one failed.
        timelineStore.screens.add(timelineData);
    }

    public final void handleScreenEntry(Context context, String activityName, boolean appEntry, Activity activity, long timelineTS) {
        ScreenshotState screenshotState = this.screenshotStateHolder;
        ScreenTagManager screenTagManager = this.screenTagManager;
        try {
            Integer orientation = null;
            screenTagManager.updateScreen(activityName, activity != null ? activity.getClass().getSimpleName() : null, appEntry);
            SessionState sessionState = screenTagManager.sessionState;
            boolean ignored = false;
            // excludeOverride skips the ignored-screen check entirely.
            if (!sessionState.excludeOverride) {
                Iterator iterator = AppConfig.ignoredScreens.iterator();
                while (iterator.hasNext()) {
                    if (((String) iterator.next()).equals(sessionState.screenName)) {
                        ignored = true;
                        break;
                    }
                }
            }
            TimelineStore timelineStore = this.timelineStore;
            // An ignored screen adds nothing once screens exist; as the first screen it is
            // recorded as "unknown" so the timeline still gets an entry.
            if (ignored) {
                if (!timelineStore.screens.isEmpty()) {
                    return;
                }
                screenTagManager.updateScreen("unknown", activity != null ? activity.getClass().getSimpleName() : null, appEntry);
            }
            if (timelineStore.screens.isEmpty()) {
                // Events recorded before the first screen get the current screen name
                for (ActivityEvent event : timelineStore.events) {
                    if (event != null) {
                        String eventActivity = event.activity;
                        if (eventActivity.length() == 0) {
                            String tagName = screenTagManager.getScreenTagName();
                            event.activity = tagName;
                        }
                    }
                }
            }
            RageClickDetector rageClickDetector = this.rageClickDetector;
            if (rageClickDetector.callback == null) {
                // Created once and reused for later screens.
                rageClickDetector.callback = new RageClickListener(this);
            }
            // The gesture-detector setup is posted to the main thread, so it runs after this
            // method has returned.
            new Handler(Looper.getMainLooper()).post(new GestureDetectorsRunnable(this, 1, context));
            addScreenEntry(timelineTS);
            if (activity != null) {
                Resources resources = activity.getResources();
                if (resources != null) {
                    Configuration configuration = resources.getConfiguration();
                    if (configuration != null) {
                        orientation = configuration.orientation;
                    }
                }
            }
            ScreenshotStateReader stateReader = (ScreenshotStateReader) screenshotState;
            int lastOrientation = stateReader.lastOrientation;
            // A changed or unreadable orientation dispatches a type-10 gesture at (0, 0) unless
            // orientation is locked. Only a known orientation is stored, so an unreadable one
            // fires again on every entry.
            if ((orientation == null || lastOrientation != orientation.intValue()) && !stateReader.orientationLocked) {
                if (orientation != null) {
                    stateReader.lastOrientation = orientation;
                }
                this.uxGestureListener.dispatchGesture(0.0f, 0.0f, 10);
            }
            if (AppConfig.trackingEnabled) {
                // The screen-action tracker is flushed only while tracking is enabled.
                this.screenActionTracker.flush();
            }
        } catch (Exception exception) {
            // Any failure is printed and reported with the operation name and message, and it is
            // not rethrown.
            exception.printStackTrace();
            CrashReporter crashReporter = this.crashReporter;
            crashReporter.setOperation("TimelineHandler::setupTimelineHandler()");
            crashReporter.setExtra("reason", exception.getMessage());
            crashReporter.send();
        }
    }

    /**
     * Appends a custom event to the store's events array, copying only properties that fit the
     * configured limits.
     */
    public final void addEvent(String name, JSONObject info, Map<?, ?> properties) {
        TimelineStore timelineStore = this.timelineStore;
        if (name == null) {
            // A null name records nothing; an empty name is still recorded, just without a "name"
            // key.
            return;
        }

        try {
            JSONObject properties2 = new JSONObject();
            // Index 0 caps the stored event count, index 1 the number of properties, and index 2
            // the UTF-8 byte length of each key and value.
            int[] limits = AppConfig.eventLimits;
            int maxEvents = limits[0];
            int maxProperties = limits[1];
            int maxStringLength = limits[2];

            // When the event cap is reached or the name exceeds 255 bytes, the properties are
            // dropped but the event itself is still appended below.
            if (timelineStore.events.size() < maxEvents && utf8ByteLength(name) <= 255) {
                // An entry whose key or value is too long is skipped without stopping the loop.
                // For example, with a limit of 10, an 11-byte value is dropped while the other
                // entries are kept.
                if (properties != null && properties.size() <= maxProperties) {
                    int propertyIndex = 0;
                    for (Map.Entry<?, ?> entry : properties.entrySet()) {
                        Object key = entry.getKey();
                        Object value = entry.getValue();

                        if (propertyIndex >= maxProperties) {
                            Objects.toString(key);
                            Objects.toString(value);
                        } else if (utf8ByteLength(String.valueOf(key)) > maxStringLength) {
                            Objects.toString(key);
                            Objects.toString(value);
                        } else if (utf8ByteLength(String.valueOf(value)) > maxStringLength) {
                            Objects.toString(key);
                            Objects.toString(value);
                        } else {
                            properties2.put(String.valueOf(key), String.valueOf(value));
                        }
                        propertyIndex++;
                    }
                } else if (properties != null) {
                    // When there are too many properties, none are copied; a single overload entry
                    // explains why. For example, 12 properties with a limit of 10 give "Too many
                    // properties in this event: 12. Limit is 10."
                    String message = "Too many properties in this event: " + properties.size() + ". Limit is " + maxProperties + ".";
                    properties2.put("_UXCam_Overload", message);
                    Logger.forTag("UXCam").log(message);
                }
            }

            if (name.length() > 0) {
                info.put("name", name);
            }

            // "properties" is always written, even when empty. "timeStamp" holds wall-clock
            // milliseconds, and "timeline" holds seconds on the timeline clock.
            info.put("properties", properties2);
            info.put("screen", timelineStore.getCurrentScreen());
            info.put("timeStamp", System.currentTimeMillis());
            info.put("timeline", TimeUtils.secondsOf(TimelineConstants.currentTimestamp));

            // The caller's info object is filled in place and then stored itself.
            timelineStore.eventsArray.put(info);
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }
}
