/*
 * Drives SplashActivity under Robolectric with values set on the FirebaseRemoteConfig instance,
 * then checks where each fetched key ends up: in AppPrefs, in AdsManager.config fields, in the ad
 * scheduler's delay and in the logged events. The first test starts the splash twice, because some
 * values only take effect on a later start. The second test changes shared singletons, so its
 * finally block restores them for the tests that follow. A blank remote value leaves the app's own
 * values alone, so the test also sets those values back by hand.
 */
package app.remoteconfig

import android.os.Looper
import ads.admob.AdHolder
import app.click.AppPrefs
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.uxcam.UXCam
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testsupport.idleUntil
import veltelix.app.ads.AdsManager

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    @Test
    fun splashFetchStoresTheValuesAndLogsItsEvents() {
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setRemoteValue("Camera_Grid_PDFS", "on")
        remote.setRemoteValue("PDFS_Inter_HCPM_1", "inter-unit-1")
        remote.setRemoteValue("Inter_On_Click_Capping_PdfS", "5")
        remote.setRemoteValue("PDF_UXCAM", "uxcam-key")

        // Read before the splash runs, because each start adds one to numberOfStarts and logs an
        // Open event named after the new count: a stored 3 gives 4_Open, then 5_Open on the second
        // start.
        val starts = AppPrefs.getInt(0, "numberOfStarts")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Runs what the splash posted to the main looper, including the fetch's completion, before
        // anything is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(RemoteConfig.initialized)
        assertEquals("on", AppPrefs.getString("Camera_Grid_PDFS"))
        assertEquals("inter-unit-1", AdsManager.config.InterstitialIdHCPM1)
        // The published string "5" arrives as the Int 5.
        assertEquals(5, AdsManager.config.CappingCounter)
        // The start of the app is counted and logged.
        val events = ShadowLog.getLogs().map { it.msg }
        assertTrue(events.any { it.startsWith("logEvent: Event_splash_onCreate") })
        assertTrue(events.any { it.startsWith("logEvent: ${starts + 1}_Open") })

        // The next start records with the fetched UXCam key and counts itself.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The second start uses the key that the first start fetched and stored.
        assertEquals("uxcam-key", UXCam.sessionKey)
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("logEvent: ${starts + 2}_Open") })
    }

    @Test
    fun theManagersValuesReachTheAdSchedulerAndTheUpdateSwitch() {
        val remote = FirebaseRemoteConfig.getInstance()
        remote.setRemoteValue("App_Update_Dialog", "off")
        remote.setRemoteValue("InterstitialAd_Request_Delay", "2")
        try {
            Robolectric.buildActivity(SplashActivity::class.java).setup()
            // The delay reaches the scheduler only later, so the test idles until the published
            // "2" seconds shows up as 2000 ms.
            idleUntil { AdHolder.scheduler.interstitialDelayMillis == 2000L }
            assertEquals(2000L, AdHolder.scheduler.interstitialDelayMillis)
            assertEquals("off", AdsManager.config.isInAppUpdateOn)
        } finally {
            // Unpublished again: a blank value leaves the app's own values alone.
            remote.setRemoteValue("App_Update_Dialog", "")
            remote.setRemoteValue("InterstitialAd_Request_Delay", "")
            // Blanking the remote values does not undo what the fetch already applied, so the
            // singletons' fields are set back to the app's values here.
            AdsManager.config.isInAppUpdateOn = "on"
            AdsManager.config.interstitialRequestDelay = "5"
            AdHolder.scheduler.interstitialDelayMillis = 5000L
        }
    }
}
