/*
 * Logs Play's answer to a purchase acknowledgement and, when it succeeds, tells the purchase
 * listener to activate premium.
 */
package callbacks

import android.util.Log
import app.billing.BillingManager
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult

/** A first purchase ends premium once Play has taken its acknowledgement. */
class AcknowledgeResponseListener : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        Log.i("MyKey", "onAcknowledgePurchaseResponse: ${result.responseCode}")
        // Any other response code, or no listener registered with BillingManager, leaves only the
        // log line.
        if (result.responseCode == BillingClient.BillingResponseCode.OK && BillingManager.isPurchaseListenerSet()) {
            BillingManager.purchaseListener.activatePremium()
        }
    }
}
