/*
 * Connects the billing client's setup callbacks to a caller's Boolean callback and starts product
 * lookups after a good setup. A disconnect reports false. When the response code is 0 (OK), one
 * details query covers a single in-app product and another covers two subscriptions, and both
 * report to BillingManager.skuDetailsListener.
 */
package app.billing

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class BillingSetupListener(val onResult: (Boolean) -> Unit = { }) : BillingClientStateListener {


    override fun onBillingSetupFinished(result: BillingResult) {
        // True is sent before the response code is checked, so every finished setup reports true,
        // whether it failed or not.
        onResult.invoke(true)
        if (result.responseCode == 0) {
            runBlocking {

                val skuList1 = ArrayList<String>()
                skuList1.add("pdfxprt_lifetime_purchase")
                val params1 = SkuDetailsParams.newBuilder().apply {
                    setSkusList(skuList1)
                    setType("inapp")
                }

                val skuList2 = ArrayList<String>()
                skuList2.add("pdfxprt_monthly_subscription")
                skuList2.add("pdfxprt_yearly_subscription")
                val params2 = SkuDetailsParams.newBuilder().apply {
                    setSkusList(skuList2)
                    setType("subs")
                }

                // runBlocking blocks this callback until both calls return on the IO dispatcher;
                // their results arrive later at the shared listener.
                withContext(Dispatchers.IO) {
                    BillingManager.billingClient.querySkuDetailsAsync(params1.build(), BillingManager.skuDetailsListener)
                    BillingManager.billingClient.querySkuDetailsAsync(params2.build(), BillingManager.skuDetailsListener)
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        onResult.invoke(false)
    }
}
