package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities

import android.os.Looper
import android.view.View
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.storageWithOneDocument

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashStartButtonOpensMainWithDashboard() {
        storageWithOneDocument()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.binding.startBtn.performClick()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.navigate)
        assertNotNull(host)
        assertEquals(R.id.dashboard, androidx.navigation.Navigation.findNavController(main, R.id.navigate).currentDestination!!.id)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.navigate).visibility)
    }
}
