package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities

import android.view.View
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.storageWithOneDocument
import java.util.concurrent.TimeUnit

/** Runs in a JVM of its own (see the pom), as the app's first start in a new process. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashShowsStartBeforeItClosesAndStartOpensMainWithDashboard() {
        storageWithOneDocument()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The main looper's clock moves with the wall clock, as on a device, until the ads have answered.
        while (splash.binding.startBtn.visibility != View.VISIBLE) {
            assertFalse("the splash closed before its start button showed", splash.isFinishing)
            Thread.sleep(50)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
        splash.binding.startBtn.performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        ShadowLooper.idleMainLooper()
        assertNotNull(main.supportFragmentManager.findFragmentById(R.id.navigate))
        assertEquals(R.id.dashboard, androidx.navigation.Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.navigate).visibility)
    }

    /** Runs after the first start (by name), as the splash's own timer needs no ads. */
    @Test
    fun theSplashLeftInFrontOpensMainWhenItClosesItselfAt8s() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
