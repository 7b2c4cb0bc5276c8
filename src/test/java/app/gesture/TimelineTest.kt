/*
 * Drives the shared timeline handler from AppContext through screen entries, a tap sent via
 * WindowCallbackWrapper, orientation checks and custom events, then checks the JSON it exports.
 * The handler and its store are shared, so the tests drain or clear the store and count events
 * from the length found beforehand.
 */
package app.gesture

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import com.uxcam.internal.GestureEvent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idle

@RunWith(RobolectricTestRunner::class)
class TimelineTest {
    private val handler = AppContext.getInstance().timelineHandler

    /**
     * Builds a screen record with the given name and viewed time, plus one gesture at 0,0 for each
     * type given.
     */
    private fun screen(name: String, viewed: Float, vararg gestureTypes: Int) = TimelineData().apply {
        activityName = name
        viewedTime = viewed
        gestureTypes.forEach { gestureList.add(GestureEvent(it, 0f, 0f)) }
    }

    @Test
    fun enteredScreensAndATapThroughTheWindowExportAsJson() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        handler.handleScreenEntry(activity, "Home", true, activity, 0)
        idle()
        // Entering Scan at 2500 after Home at 0 shows up in the export as Home's vt of 2.5.
        handler.handleScreenEntry(activity, "Scan", false, activity, 2500)
        val window = WindowCallbackWrapper(activity.window.callback, GestureFeature())
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 40f, 60f, 0))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 40f, 60f, 0))

        val json = handler.timelineJson
        assertEquals(2, json.length())
        val home = json.getJSONObject(0)
        val scan = json.getJSONObject(1)
        assertEquals("Home", home.getString("an"))
        assertEquals(2.5, home.getDouble("vt"), 0.001)
        assertEquals(10, home.getJSONArray("gestures").getJSONObject(0).getInt("type"))
        assertEquals("Scan", scan.getString("an"))
        assertEquals(0, scan.getJSONArray("gestures").getJSONObject(0).getInt("type"))
        assertEquals(40.0, scan.getJSONArray("gestures").getJSONObject(0).getDouble("x"), 0.0)
        // Exporting empties the store's screens.
        assertEquals(0, handler.timelineStore.screens.size)
    }

    @Test
    fun exportFoldsARepeatedScreenMovesTheTimeOffsetAndFillsAnEmptyTimeline() {
        val store = handler.timelineStore
        // These are two Home records at 2 and 3 with one gesture each, and Scan at 4. With offset
        // 1, the export has one Home at 4.0 holding both gestures and Scan at 5.0.
        store.screens.addAll(listOf(screen("Home", 2f, 0), screen("Home", 3f, 6), screen("Scan", 4f)))
        store.timeOffset = 1f
        val json = handler.timelineJson
        assertEquals(listOf("Home", "Scan"), List(json.length()) { json.getJSONObject(it).getString("an") })
        assertEquals(4.0, json.getJSONObject(0).getDouble("vt"), 0.001)
        assertEquals(2, json.getJSONObject(0).getJSONArray("gestures").length())
        assertEquals(5.0, json.getJSONObject(1).getDouble("vt"), 0.001)

        // A second export, on the now empty store, still returns one screen, named unknown.
        assertEquals("unknown", handler.timelineJson.getJSONObject(0).getString("an"))
    }

    @Test
    fun theOrientationCheckRecordsATurnOnTheCurrentScreenUnlessLocked() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        utils.TimeUtils.setCurrentActivity(activity)
        val home = screen("Home", 0f)
        handler.timelineStore.screens.add(home)
        val seen = session.SessionState.getInstance().screenshotState
        val check = OrientationCheckTask()
        // Across these four runs (two at the start, one turned to 2 while locked, one unlocked),
        // only two type-10 entries are recorded on Home.
        check.run()
        check.run()
        seen.orientation = 2
        seen.locked = true
        check.run()
        seen.locked = false
        check.run()
        assertEquals(listOf(10, 10), home.gestureList.map { it.type })
        // Removes Home so later tests on the shared store start without it.
        handler.timelineStore.screens.clear()
    }

    @Test
    fun anEventKeepsPropertiesWithinTheLimitsAndFlagsTooMany() {
        val store = handler.timelineStore
        val before = store.eventsArray.length()
        // Values come back as strings, so 2 reads as "2", and the 300-character value is dropped.
        handler.addEvent("scan", JSONObject(), mapOf("pages" to 2, "name" to "x".repeat(300)))
        handler.addEvent("many", JSONObject(), (1..101).associate { "k$it" to it })
        // An event with a null name adds nothing, so the array grows by only two.
        handler.addEvent(null, JSONObject(), null)
        assertEquals(before + 2, store.eventsArray.length())
        val scan = store.eventsArray.getJSONObject(before).getJSONObject("properties")
        assertEquals("2", scan.getString("pages"))
        assertEquals(false, scan.has("name"))
        val many = store.eventsArray.getJSONObject(before + 1).getJSONObject("properties")
        assertEquals(true, many.getString("_UXCam_Overload").startsWith("Too many properties in this event: 101."))
    }
}
