package app.remoteconfig

import android.os.Looper
import app.click2.AppPrefs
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

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(RemoteConfig.initialized)
        assertEquals("on", AppPrefs.getString("Camera_Grid_PDFS"))
        assertEquals("inter-unit-1", AdsManager.config.InterstitialIdHCPM1)
        assertEquals(5, AdsManager.config.CappingCounter)
        // The first start of the app is counted and logged.
        val events = ShadowLog.getLogs().map { it.msg }
        assertTrue(events.any { it.startsWith("logEvent: Event_splash_onCreate") })
        assertTrue(events.any { it.startsWith("logEvent: 1_Open") })

        // The next start records with the fetched UXCam key and counts itself.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals("uxcam-key", UXCam.sessionKey)
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("logEvent: 2_Open") })
    }
}
