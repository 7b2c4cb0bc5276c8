/*
 * Wraps Google Play Billing for three premium plans (a lifetime in-app product and monthly and
 * yearly subscriptions), keeping all state in a companion object shared app-wide. querySkuDetails
 * fills lifetimeSku, monthlySku and yearlySku asynchronously. showPremiumDialog reads them to show
 * prices, records the chosen plan in pendingSku, and on Subscribe passes the matching details to
 * launchBillingFlow. handlePurchase reads a purchase's JSON, then either acknowledges it or
 * activates premium through purchaseListener, and finally builds a consume request. billingClient
 * must be assigned before any billing call, and the plan fields stay null until the queries
 * return.
 */
package app.billing

import android.app.Activity
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.databinding.PremiumBinding
import org.json.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.PremiumListener
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class BillingManager {

    companion object {

        /**
         * Reading this before assignment throws UninitializedPropertyAccessException, so
         * handlePurchase checks isInitialized first.
         */
        lateinit var purchaseListener: PremiumListener

        fun isPurchaseListenerSet() = ::purchaseListener.isInitialized
        /**
         * Sku string of the plan last tapped in the dialog. It is empty when no plan was tapped or
         * the tapped plan's details were not loaded, and Subscribe then falls back to the yearly
         * plan.
         */
        @JvmField
        var pendingSku = ""
        /**
         * Each of these three fields stays null until skuDetailsListener receives a matching sku,
         * so readers must handle null.
         */
        @JvmField
        var lifetimeSku: SkuDetails? = null
        @JvmField
        var monthlySku: SkuDetails? = null
        @JvmField
        var yearlySku: SkuDetails? = null
        /**
         * Must be assigned before launchBillingFlow or querySkuDetails runs, or the lateinit
         * access throws.
         */
        lateinit var billingClient: BillingClient

        @JvmStatic
        public fun launchBillingFlow(activity: Activity, details: SkuDetails) {
            val params = BillingFlowParams.newBuilder().setSkuDetails(details).build()
            val result = billingClient.launchBillingFlow(activity, params)
            // A failed launch is only logged and the caller gets no signal. A completed purchase
            // is reported through whatever purchases listener the client was built with, not here.
            if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                Log.i("MyPurchase", "launchBillingFlow: unavailable (${result.responseCode}) ${result.debugMessage}")
            }
        }

        /** Keeps the plans' details for the premium dialog. */
        val skuDetailsListener = SkuDetailsResponseListener { _, list ->
            list?.forEach {
                // Only exact matches of the three sku strings are kept. Other skus, the response
                // code and a null list are all ignored.
                when (it.sku) {
                    "pdfxprt_lifetime_purchase" -> lifetimeSku = it
                    "pdfxprt_monthly_subscription" -> monthlySku = it
                    "pdfxprt_yearly_subscription" -> yearlySku = it
                }
            }
        }

        /**
         * Issues two independent async queries, one per builder, that share a single listener.
         * Their results may arrive in either order, and each one fills only the fields for the
         * skus it returns.
         */
        fun querySkuDetails(inapp: SkuDetailsParams.Builder, subs: SkuDetailsParams.Builder) {
            billingClient.querySkuDetailsAsync(inapp.build(), skuDetailsListener)
            billingClient.querySkuDetailsAsync(subs.build(), skuDetailsListener)
        }

        suspend fun handlePurchase(purchase: Purchase) {
            val purchaseData = JSONObject(purchase.originalJson)
            // optString yields an empty string when the key is absent, so an empty id is logged as
            // null.
            val orderId = purchaseData.optString("orderId")
            Log.i(
                "MyPurchase", "handlePurchase:Order id " + if (TextUtils.isEmpty(orderId)) null else orderId
            )
            val packageName = purchaseData.optString("packageName")
            Log.i(
                "MyPurchase", "handlePurchase:Package name $packageName"
            )

            val skus = purchase.skus
            val lifetimeSku = "pdfxprt_lifetime_purchase".lowercase(Locale.ROOT)
            val yearSku = "pdfxprt_yearly_subscription".lowercase(Locale.ROOT)
            val monthSku = "pdfxprt_monthly_subscription".lowercase(Locale.ROOT)
            // The default of 1 means a missing purchaseState counts as not 4 and can reach the
            // first branch.
            val purchaseState = purchaseData.optInt("purchaseState", 1)
            // Entered for any of the three skus unless the state is 4.
            if ((skus.contains(lifetimeSku) || skus.contains(yearSku) || skus.contains(monthSku))
                && purchaseState != 4
            ) {
                // The default of true sends a purchase without an "acknowledged" key straight to
                // premium activation.
                val isPurchase = purchaseData.optBoolean("acknowledged", true)
                if (!isPurchase) {
                    Log.i("MyKey", "handlePurchase: Acknowleding purchase")
                    val params = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchaseData.optString("token", purchaseData.optString("purchaseToken")))
                    // The surrounding coroutine suspends here until the work on the IO dispatcher
                    // finishes.
                    withContext(Dispatchers.IO) {
                        ConsumePurchaseCoroutine(params).invoke(this)
                    }
                } else {

                    Log.i("MyKey", "handlePurchase: Purchase is already acknowledged")
                    if (::purchaseListener.isInitialized) {
                        purchaseListener.activatePremium()
                    }
                }
            } else if (skus.contains(yearSku) || skus.contains(monthSku)) {
                if (purchaseState == 4) {
                    Log.i("MyKey", "handlePurchase: Pending")
                } else {
                    Log.i("MyKey", "handlePurchase: No purchase yet")
                }
            } else {
                Log.i("MyKey", "handlePurchase: No purchase yet")
            }

            // Runs after every branch above, so a consume request is built even for unknown skus
            // or state 4.
            val token = purchaseData.optString("token", purchaseData.optString("purchaseToken"))
            if (token == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            // Prepare the consume request and execute it in the client.
            val request = ConsumeParams.newBuilder().setPurchaseToken(token).build()
            // Executes the consume request on the IO dispatcher, and handlePurchase returns only
            // after it completes.
            withContext(Dispatchers.IO) {
                ConsumeResultCoroutine(request).invoke(this)
            }
        }

        @JvmStatic
        fun showPremiumDialog(context: Context, closed: (Boolean) -> Unit) {
            // Inflates the layout with the caller's context, which also supplies the colours and
            // drawables used below.
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = PremiumBinding.inflate(inflater)
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            // The full-screen dialog cannot be dismissed with back. btnOk, which is given the
            // dialog and the closed callback, is the close path set up here.
            dialog.setCancelable(false)
            dialog.setContentView(binding.root)
            binding.btnOk.setOnClickListener(CloseClickListener(closed, dialog))
            binding.privacypolicy.setOnClickListener {
                context.gotoPrivacyPolicy()
            }
            // A price is filled only when that plan's details have loaded. Otherwise the layout's
            // own text stays.
            yearlySku?.let {
                binding.tvyearlyprice.text = it.price
            }
            monthlySku?.let {
                binding.tvPerMonthprice.text = it.price
            }
            lifetimeSku?.let{
                binding.tvlifetimeprice.text = it.price
            }
            // Each of the three plan listeners highlights its own plan and resets the other two to
            // bg_color and black. Adding or restyling a plan means editing all three.
            binding.perMonth.setOnClickListener {
                binding.apply {
                    perMonth.apply {
                        isActivated = true
                        background = it.context.getDrawable(R.drawable.selectedbg)
                    }
                    tvPerMonth.setTextColor(it.context.getColor(R.color.appicon))
                    tvPerMonthprice.setTextColor(it.context.getColor(R.color.appicon))
                    monthimage.setColorFilter(it.context.getColor(R.color.appicon))
                    lifetime.apply {
                        isActivated = false
                        setBackgroundColor(it.context.getColor(R.color.bg_color))
                    }
                    tvlifetime.setTextColor(it.context.getColor(R.color.black))
                    tvlifetimeprice.setTextColor(it.context.getColor(R.color.black))
                    lifetimeimage.setColorFilter(it.context.getColor(R.color.black))
                    yearly.apply {
                        isActivated = false
                        setBackgroundColor(it.context.getColor(R.color.bg_color))
                    }
                    tvyearly.setTextColor(it.context.getColor(R.color.black))
                    tvyearlyprice.setTextColor(it.context.getColor(R.color.black))
                    yearimage.setColorFilter(it.context.getColor(R.color.black))
                }
                // If monthly details are not loaded, this stores an empty string and the selection
                // is lost.
                pendingSku = monthlySku?.sku.orEmpty()
            }
            // Same styling pattern as the monthly listener, with the yearly plan highlighted.
            binding.yearly.setOnClickListener {
                binding.apply {
                    yearly.apply {
                        isActivated = true
                        background = it.context.getDrawable(R.drawable.selectedbg)
                    }
                    tvyearly.setTextColor(it.context.getColor(R.color.appicon))
                    tvyearlyprice.setTextColor(it.context.getColor(R.color.appicon))
                    yearimage.setColorFilter(it.context.getColor(R.color.appicon))
                    perMonth.apply {
                        isActivated = false
                        setBackgroundColor(it.context.getColor(R.color.bg_color))
                    }
                    tvPerMonth.setTextColor(it.context.getColor(R.color.black))
                    tvPerMonthprice.setTextColor(it.context.getColor(R.color.black))
                    monthimage.setColorFilter(it.context.getColor(R.color.black))
                    lifetime.apply {
                        isActivated = false
                        setBackgroundColor(it.context.getColor(R.color.bg_color))
                    }
                    tvlifetime.setTextColor(it.context.getColor(R.color.black))
                    tvlifetimeprice.setTextColor(it.context.getColor(R.color.black))
                    lifetimeimage.setColorFilter(it.context.getColor(R.color.black))
                }

                // Stores the yearly sku, or an empty string when yearly details are not loaded.
                pendingSku = yearlySku?.sku.orEmpty()
            }
            // Same pattern again, with the lifetime plan highlighted.
            binding.lifetime.setOnClickListener {
                binding.apply {
                    lifetime.apply {
                        isActivated = true
                        background = it.context.getDrawable(R.drawable.selectedbg)
                    }
                    tvlifetime.setTextColor(it.context.getColor(R.color.appicon))
                    tvlifetimeprice.setTextColor(it.context.getColor(R.color.appicon))
                    lifetimeimage.setColorFilter(it.context.getColor(R.color.appicon))
                    perMonth.apply {
                        isActivated = false
                        setBackgroundColor(it.context.getColor(R.color.bg_color))
                    }
                    tvPerMonth.setTextColor(it.context.getColor(R.color.black))
                    tvPerMonthprice.setTextColor(it.context.getColor(R.color.black))
                    monthimage.setColorFilter(it.context.getColor(R.color.black))

                    yearly.apply {
                        isActivated = false
                        setBackgroundColor(it.context.getColor(R.color.bg_color))
                    }
                    tvyearly.setTextColor(it.context.getColor(R.color.black))
                    tvyearlyprice.setTextColor(it.context.getColor(R.color.black))
                    yearimage.setColorFilter(it.context.getColor(R.color.black))
                }

                // Stores the lifetime sku, or an empty string when lifetime details are not
                // loaded.
                pendingSku = lifetimeSku?.sku.orEmpty()
            }
            binding.Subscribe.setOnClickListener {
                // Maps the stored sku back to its details. For example, with pendingSku "" and
                // lifetimeSku null, the first branch compares "" with null, which fails, and the
                // second branch fails the same way, so yearlySku is used. If yearlySku is also
                // null, no flow launches.
                val selectedSku = when (pendingSku) {
                    lifetimeSku?.sku -> lifetimeSku
                    monthlySku?.sku -> monthlySku
                    else -> yearlySku
                }
                if (selectedSku != null) {
                    // The cast requires the dialog to be opened from an Activity context and
                    // throws otherwise.
                    BillingManager.launchBillingFlow(context as Activity, selectedSku)
                }
            }

            dialog.show()
            // Clears the window's decor background so that only the inflated layout's own
            // background shows.
            dialog.window?.decorView?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }
}
