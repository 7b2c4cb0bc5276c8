/*
 * Passes RemoteMessages built by message() to Firebase_Messaging_Service's onMessageReceived and
 * counts the notifications the NotificationManager then holds. A promotion whose app_link names a
 * package that is not installed gives one notification. The app's own package, a missing title or
 * a link without an id give none.
 */
package com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.fcm

import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {

    /**
     * Every key is set and title is optional. The two image URLs point at files that do not exist,
     * yet the first test still expects a notification.
     */
    private fun message(appLink: String, withTitle: Boolean = true): RemoteMessage {
        val builder = RemoteMessage.Builder("app")
            .addData("icon", "file:///missing-icon.png")
            .addData("short_desc", "Short")
            .addData("long_desc", "Long")
            .addData("feature", "file:///missing-feature.png")
            .addData("account_url", "https://example.com/account")
            .addData("app_link", appLink)
        if (withTitle) builder.addData("title", "Try this")
        return builder.build()
    }

    private fun notificationsAfter(vararg messages: RemoteMessage): Int {
        // All messages go to one service, so the count is their total: three rejected messages
        // give 0.
        val service = Robolectric.buildService(Firebase_Messaging_Service::class.java).create().get()
        messages.forEach { service.onMessageReceived(it) }
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return shadowOf(manager).allNotifications.size
    }

    @Test
    fun promotionOfAnAppNotInstalledShowsANotification() {
        assertEquals(1, notificationsAfter(message("market://details?id=com.example.not.installed")))
    }

    @Test
    fun noNotificationForAnInstalledAppAMissingKeyOrALinkWithoutPackage() {
        // The package of the app under test is installed, so its own promotion is skipped.
        val installed = message("market://details?id=com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp")
        val noTitle = message("market://details?id=com.example.not.installed", withTitle = false)
        val noPackage = message("market://details")
        assertEquals(0, notificationsAfter(installed, noTitle, noPackage))
    }
}
