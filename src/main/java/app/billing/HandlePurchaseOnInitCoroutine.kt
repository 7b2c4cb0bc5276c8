/*
 * A suspend lambda that passes its stored purchase to BillingManager.handlePurchase when a
 * coroutine runs it.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

class HandlePurchaseOnInitCoroutine(val purchase: Purchase) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        BillingManager.handlePurchase(purchase)
    }
}
