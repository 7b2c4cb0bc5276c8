/*
 * Wraps purchase acknowledgement as a suspend lambda: each call builds the stored params and sends
 * them through BillingManager's client with a new AcknowledgeResponseListener.
 */
package app.billing

import callbacks.AcknowledgeResponseListener
import com.android.billingclient.api.AcknowledgePurchaseParams
import kotlinx.coroutines.CoroutineScope

class ConsumePurchaseCoroutine(val consumeParams: AcknowledgePurchaseParams.Builder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
               BillingManager.billingClient.acknowledgePurchase(consumeParams.build(), AcknowledgeResponseListener())
    }
}
