/*
 * Exercises AdsManager, whose counts, config, tracker and held ads live in shared static state.
 * Each test therefore starts from reset(), with no fill switched on and a capping interval of 1,
 * and @After switches fill back on. The tests follow the gated interstitial through its three
 * paths (premium dialog, loaded ad, zero interval), then the splash button waiting on ad answers,
 * the native placeholder, consent, the network receiver across the activity lifecycle, and the
 * click log sent when the main screen closes.
 */
package veltelix.app.ads

import android.app.Dialog
import android.os.Looper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.widget.FrameLayout
import android.widget.ImageView
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.SplashActivity
import events.AdEvent
import listeners.AdEventListener
import androidx.appcompat.app.AppCompatActivity
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertNull
import ads.admob.AdHolder
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.MainActivity
import testsupport.idleUntil
import testsupport.storageWithOneDocument

@RunWith(RobolectricTestRunner::class)
class AdsManagerTest {

    @Before
    fun reset() {
        // These tests take the app's no-fill branches, by the stand-in's own switch.
        MobileAds.setNoFill(true)
        // Clears counts and flags left over from the previous test, since AdsManager keeps them
        // for the whole process.
        AdsManager.resetState()
        // Answers to earlier tests' ad requests may still come in; nothing listens for them here.
        AdsManager.setTracker(object : AdEventListener {
            override fun onAdEvent(event: AdEvent) {}
        })
        // An interval of 1 makes every gated call due for an ad, so each test's first call takes
        // the ad-or-offer branch.
        AdsManager.config.CappingCounter = 1
    }

    /**
     * Turning fill back on means later test classes see ad loads succeed.
     */
    @After
    fun fillAgain() = MobileAds.setNoFill(false)

    private fun closePremiumDialog() {
        shadowOf(Looper.getMainLooper()).idle()
        // Assumes a dialog has shown. If none did, getLatestDialog is null and the test fails
        // here.
        ShadowDialog.getLatestDialog().findViewById<ImageView>(R.id.btnOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A plain AppCompatActivity, so no app screen's own ad logic runs alongside.
     */
    private fun activity() = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun gatedActionRunsOnceWhenNoAdIsReady() {
        val activity = activity()
        var runs = 0
        AdsManager.showInterstitialWithFrequency(activity) { runs++ }
        shadowOf(Looper.getMainLooper()).idle()
        // No interstitial is held, so the premium dialog stands in; closing it runs the action.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<ImageView>(R.id.btnOk).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
    }

    @Test
    fun gatedActionShowsALoadedInterstitialThenRunsOnce() {
        // This test needs a load to succeed, so it overrides the no-fill setting made in reset().
        MobileAds.setNoFill(false)
        val activity = activity()
        // The loaded ad goes into AdHolder.interstitialAd1, the slot this gated call shows from.
        InterstitialAd.load(activity, "", AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) { AdHolder.interstitialAd1 = ad }
        })
        shadowOf(Looper.getMainLooper()).idle()
        var runs = 0
        AdsManager.showInterstitialWithFrequency(activity) { runs++ }
        shadowOf(Looper.getMainLooper()).idle()
        // The interstitial was seen and closed, the action ran, and no premium offer stood in.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("logEvent: Admob_Interstitial_Impression") })
        assertEquals(1, runs)
        // Showing the ad empties the slot.
        assertNull(AdHolder.interstitialAd1)
        // No dialog was shown at any point in this test.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun intervalOfZeroCountsAsOne() {
        val activity = activity()
        // The remote "" reads as 0: every call still reaches its action instead of dividing by zero.
        AdsManager.config.CappingCounter = 0
        var runs = 0
        repeat(3) {
            AdsManager.showInterstitialWithFrequency(activity) { runs++ }
            // Each call's offer has to be closed before its action runs. With 0 treated as 1,
            // three calls give three runs.
            closePremiumDialog()
        }
        // This counting step runs with an interval of 0, and it must not throw the
        // ArithmeticException that Int division by zero raises.
        AdsManager.countInterstitialCapping(activity)
        assertEquals(3, runs)
    }

    @Test
    fun theSplashShowsItsStartButtonOnceThreeOfEachAdKindHaveAnswered() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // From a fresh count, with the button as the splash starts it.
        AdsManager.resetState()
        // The splash receives the response events from here on.
        AdsManager.setTracker(splash)
        splash.binding.startBtn.visibility = View.INVISIBLE
        // No fill, three times for each kind, as the ad loads report it.
        for (slot in 1..3) {
            assertEquals(View.INVISIBLE, splash.binding.startBtn.visibility)
            // The checks before each pair show the button stays hidden after two native and two
            // interstitial answers. It appears only once the third pair is in.
            AdsManager.onNativeResponse(slot, false)
            AdsManager.onInterstitialResponse(slot, false)
        }
        assertEquals(View.VISIBLE, splash.binding.startBtn.visibility)
    }

    @Test
    fun withoutAFillANativeSlotShowsItsPlaceholderAndReportsNoAd() {
        val activity = activity()
        val container = FrameLayout(activity)
        var loaded: Boolean? = null
        // No idle call follows, so the no-ad result must be reported within loadNative itself.
        AdsManager.loadNative(activity, container, "DocumentFragment") { loaded = it }

        assertEquals(false, loaded)
        // The container's first child, tagged "shimmer", is the placeholder shown in place of an
        // ad.
        assertEquals("shimmer", container.getChildAt(0).tag)
    }

    @Test
    fun anActivityStartedInTheAppGathersConsentFirst() {
        // The application's start set the ads up; each activity it creates asks for consent.
        val consent = AdsManager.getConsentManager()
        // Clearing the flag means a true value afterwards can only come from this new activity's
        // creation.
        consent.consentGathered = false
        activity()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(consent.consentGathered)
    }

    @Test
    fun anActivityBackInFrontListensForTheNetworkAgain() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        fun listening(): Boolean {
            shadowOf(Looper.getMainLooper()).idle()
            // Compares by identity against AdsManager.networkMonitor among the receivers
            // registered on the application.
            return shadowOf(screen.get().application).registeredReceivers.any { it.broadcastReceiver === AdsManager.networkMonitor }
        }
        assertTrue(listening())
        // A stopped activity is expected to have unregistered the monitor.
        screen.pause().stop()
        assertFalse(listening())
        screen.restart().start().resume()
        assertTrue(listening())
    }

    @Test
    fun leavingTheMainScreenLogsTheAdClickCountsAndZeroesThem() {
        storageWithOneDocument()
        // Two clicks are preset, so the log message can be checked for the count.
        AdsManager.adClickCount = 2
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.binding.startBtn.performClick()
        // The main screen is built from the intent the splash started, then destroyed. Destroying
        // it is what queues the click log.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().destroy()

        // The device reports its network (the worker waits for one).
        val connectivity = shadowOf(splash.getSystemService(ConnectivityManager::class.java))
        // A network counts as online only with both the INTERNET and VALIDATED capabilities.
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        val network = splash.getSystemService(ConnectivityManager::class.java).activeNetwork!!
        connectivity.setNetworkCapabilities(network, online)
        // Each registered network callback is told of the change directly.
        connectivity.networkCallbacks.forEach { it.onCapabilitiesChanged(network, online) }
        // The log work runs off the main looper, so this polls for up to 20 seconds until the
        // count is zeroed.
        idleUntil { AdsManager.adClickCount == 0 }
        assertEquals(0, AdsManager.adClickCount)
        // The logged event name carries the count of 2 preset above.
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("logEvent: NativeClicks_=_2") })
    }
}
