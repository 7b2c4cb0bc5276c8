package app.billing

import app.click.AppPrefs
import com.android.billingclient.api.Purchase
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.activities.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import android.view.View
import org.junit.Assert.assertEquals
import testsupport.startApp
import testsupport.storageWithOneDocument
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import veltelix.app.ads.AdsManager

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {

    /** The premium state lives in static prefs and config; later tests start unpaid again. */
    @After
    fun unpaid() {
        AppPrefs.setBoolean(false, "Premium_User_PDF")
        AdsManager.config.inApp = false
    }

    private fun purchase(sku: String, state: Int) = Purchase(
        """{"orderId":"GPA.1","packageName":"com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp",""" +
            """"productId":"$sku","purchaseState":$state,"purchaseToken":"token-1","acknowledged":true}""",
        "signature"
    )

    @Test
    fun startsUnpaidAndAPurchasedLifetimePlanMakesThePremiumUser() {
        // The splash registers itself as the purchase listener and connects to the store,
        // which is absent here: nothing is bought.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertFalse(AppPrefs.getBoolean("Premium_User_PDF"))

        runBlocking { BillingManager.handlePurchase(purchase("pdfxprt_monthly_subscription", 4)) }
        assertFalse("a pending purchase stays unpaid", AppPrefs.getBoolean("Premium_User_PDF"))

        runBlocking { BillingManager.handlePurchase(purchase("pdfxprt_lifetime_purchase", 1)) }
        assertTrue(AppPrefs.getBoolean("Premium_User_PDF"))
        // The app started again has no premium button.
        storageWithOneDocument()
        assertEquals(View.GONE, startApp().bindingMain.premium.visibility)
    }
}
