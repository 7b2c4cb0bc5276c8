/*
 * A suspend lambda that asks the shared billing client to consume the given purchase and logs only
 * the result's response code.
 */
package app.billing

import android.util.Log

import com.android.billingclient.api.ConsumeParams
import kotlinx.coroutines.CoroutineScope

class ConsumeResultCoroutine(val request: ConsumeParams) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope)  {
              BillingManager.billingClient.consumeAsync(request) { result, _ -> Log.i("MyKey", "consume: ${result.responseCode}") }
    }
}
