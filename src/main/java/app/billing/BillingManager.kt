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
import billingapi.AcknowledgeParams
import billingapi.BillingClientWrapper
import billingapi.BuyIntentCallable
import billingapi.ConsumeRequest
import billingapi.SimpleBuyIntentCallable
import billinglog.BillingLogs
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.b_2
import com.android.billingclient.api.c_2
import com.android.billingclient.api.e_2
import com.google.android.gms.internal.play_billing.t_2
import com.zalrorio.documentscanner.pdfmaker.pdfviewer.photoscannerapp.R
import databinding.PremiumBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import listeners.PurchaseListener
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class BillingManager {

    companion object {

        lateinit var purchaseListener: PurchaseListener
        var pendingSku = ""
        var lifetimeSku: SkuDetails? = null
        var monthlySku: SkuDetails? = null
        var yearlySku: SkuDetails? = null
        lateinit var billingClient: BillingClientWrapper

        public fun launchBillingFlow(activity: Activity, details: SkuDetails) {
            val paramsList = arrayListOf<SkuDetails?>(details)
            val result = !paramsList.isNullOrEmpty()
            if (!result) {
                throw IllegalArgumentException("Details of the products must be provided.")
            }
            if (paramsList.contains(null)) {
                throw IllegalArgumentException("SKU cannot be null.")
            }
            if (paramsList.size > 1) {
                val firstDetails: SkuDetails = paramsList.get(0)!!
                val skuType = firstDetails.a()
                for (i in paramsList.indices) {
                    if ("play_pass_subs" == skuType) {
                        continue
                    }
                    val details = paramsList[i]
                    if ("play_pass_subs" != details!!.a() && skuType != details.a()) {
                        throw IllegalArgumentException("SKUs should have the same type.")
                    }
                }
                val packageName: String = firstDetails.b.optString("packageName")
                for (i in paramsList.indices) {
                    if ("play_pass_subs" == skuType) {
                        continue
                    }
                    val details = paramsList[i]
                    if ("play_pass_subs" != details!!.a()) {
                        if (packageName != paramsList.get(i)!!.b.optString("packageName")) {
                            throw IllegalArgumentException("All SKUs must have the same package name.")
                        }
                    }
                }
            }
            val builder: b_2 = b_2()
            builder.a =
                result && !paramsList.get(0)!!.b.optString("packageName")
                    .isEmpty()

            builder.b = null
            builder.c = null
            val hasNewToken = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
            val hasExternalTransactionId = !TextUtils.isEmpty(null)
            if (hasNewToken && hasExternalTransactionId) {
                throw java.lang.IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }

            val builder2 = b_2.b_3()
            builder2.a = null
            builder2.c = 0
            builder2.d = 0

            builder2.b = null
            builder.d = builder2

            builder.f = ArrayList(paramsList)
            builder.g = false
            builder.e = com.google.android.gms.internal.play_billing.b_2.g
            val flowParams = builder
            val billingClient = BillingManager.billingClient as com.android.billingclient.api.a_2

            val productDetailsList = flowParams.e

            if (!billingClient.b()) {
                val result1 = e_2.l
                billingClient.f.logFailure(BillingLogs.failure(2, 2, result1))
                billingClient.d(result1)
                return
            }
            val skuDetailsList: MutableList<SkuDetails> = ArrayList<SkuDetails>()
            skuDetailsList.addAll(flowParams.f)

            // Getting the first items from each list as we will handle it as one item.
            val skuDetails: SkuDetails? =
                if (!skuDetailsList.isEmpty()) skuDetailsList[0] else null
            val productDetails =
                (if (!productDetailsList.isEmpty()) productDetailsList[0] else null) as b_2.a_2?
            if (skuDetails == null) {
                productDetails!!
                throw NullPointerException()
            }

            val sku: String = skuDetails.b.optString("productId")
            val skuType: String = skuDetails.a()

            if (skuType == "subs" && !billingClient.i) {
                t_2.e("BillingClient", "Current client doesn't support subscriptions.")
                val result1 = e_2.n
                billingClient.f.logFailure(BillingLogs.failure(9, 2, result1))
                billingClient.d(result1)
                return
            }
            val skusToChangeOldBundle: b_2.b_3 = flowParams.d
            val extraParamsSet =
                !(flowParams.b == null && flowParams.c == null && skusToChangeOldBundle.b == null
                        && skusToChangeOldBundle.c == 0 && skusToChangeOldBundle.d == 0
                        && !flowParams.a && !flowParams.g)
            if (extraParamsSet && !billingClient.k) {
                t_2.e("BillingClient", "Current client doesn't support extra params for buy intent.")
                val result1 = e_2.h
                billingClient.f.logFailure(BillingLogs.failure(18, 2, result1))
                billingClient.d(result1)
                return
            }
            if (skuDetailsList.size > 1 && !billingClient.p) {
                t_2.e("BillingClient", "Current client doesn't support multi-item purchases.")
                val result1 = e_2.p
                billingClient.f.logFailure(BillingLogs.failure(19, 2, result1))
                billingClient.d(result1)
                return
            }
            if (!productDetailsList.isEmpty() && !billingClient.q) {
                t_2.e(
                    "BillingClient",
                    "Current client doesn't support purchases with ProductDetails."
                )
                val result1 = e_2.r
                billingClient.f.logFailure(BillingLogs.failure(20, 2, result1))
                billingClient.d(result1)
                return
            }
            val bundle: Bundle
            val isModifyingPurchase: Boolean
            val purchaseAction: Int
            val future: Future<*>
            if (billingClient.k) {
                val isEnablePendingPurchases: Boolean = billingClient.l
                val isEnableAlternativeBilling: Boolean = billingClient.s
                bundle = Bundle()

                bundle.putString(
                    "playBillingLibraryVersion", billingClient.b
                )
                val extraParams: b_2.b_3 = flowParams.d
                if (extraParams.d != 0) {
                    bundle.putInt("prorationMode", extraParams.d)
                } else if (extraParams.c != 0) {
                    bundle.putInt("prorationMode", extraParams.c)
                }
                if (!TextUtils.isEmpty(flowParams.b)) {
                    bundle.putString("accountId", flowParams.b)
                }
                if (!TextUtils.isEmpty(flowParams.c)) {
                    bundle.putString("obfuscatedProfileId", flowParams.c)
                }
                if (flowParams.g) {
                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", arrayListOf<String?>(null))
                }
                if (!TextUtils.isEmpty(flowParams.d.a)) {
                    bundle.putString("oldSkuPurchaseToken", flowParams.d.a)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(flowParams.d.b)) {
                    bundle.putString("originalExternalTransactionId", flowParams.d.b)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                if (isEnablePendingPurchases) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (isEnableAlternativeBilling) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                if (skuDetailsList.isEmpty()) {
                    val skuSize: Int = productDetailsList.size
                    val skusList = ArrayList<String>(skuSize - 1)
                    val skuTypesList = ArrayList<String>(skuSize - 1)

                    val tokensList: ArrayList<String> = ArrayList()
                    val offerTokensList: ArrayList<String> = ArrayList()
                    val serializedDocidList: ArrayList<String> = ArrayList()
                    if (productDetailsList.size > 0) {
                        productDetailsList[0] as b_2.a_2
                        throw NullPointerException()
                    }

                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokensList)
                    if (!tokensList.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", tokensList)
                    }
                    if (!serializedDocidList.isEmpty()) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocidList)
                    }
                    if (!skusList.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", skusList)
                        bundle.putStringArrayList("additionalSkuTypes", skuTypesList)
                    }
                } else {
                    var foundTokens = false
                    var foundOfferIds = false
                    var foundSubscriptionOfferTypes = false
                    var foundSerializedDocids = false
                    val tokensList = ArrayList<String>()
                    val offerIdTokensList = ArrayList<String>()
                    val offerIdsList = ArrayList<String>()
                    val offerTypesList = ArrayList<Int>()
                    val serializedDocidList = ArrayList<String>()
                    for (i in 0 until skuDetailsList.size) {
                        val skuItem = skuDetailsList[i]
                        val skuJson = skuItem.b
                        if (!skuJson.optString("skuDetailsToken").isEmpty()) {
                            tokensList.add(skuJson.optString("skuDetailsToken"))
                        }
                        var tempToken = skuJson.optString("offerIdToken")
                        if (tempToken.isEmpty()) {
                            tempToken = skuJson.optString("offer_id_token")
                        }
                        val currentOfferId = skuJson.optString("offer_id")
                        val currentOfferType = skuJson.optInt("offer_type")
                        val serializedDocid = skuJson.optString("serializedDocid")
                        offerIdTokensList.add(tempToken)
                        foundTokens = foundTokens or !TextUtils.isEmpty(tempToken)
                        offerIdsList.add(currentOfferId)
                        foundOfferIds = foundOfferIds or !TextUtils.isEmpty(currentOfferId)
                        offerTypesList.add(currentOfferType)
                        foundSubscriptionOfferTypes =
                            foundSubscriptionOfferTypes or (currentOfferType != 0)
                        foundSerializedDocids =
                            foundSerializedDocids or !TextUtils.isEmpty(serializedDocid)
                        serializedDocidList.add(serializedDocid)
                    }
                    if (!tokensList.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", tokensList)
                    }
                    if (foundTokens) {
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokensList)
                    }
                    if (foundOfferIds) {
                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIdsList)
                    }
                    if (foundSubscriptionOfferTypes) {
                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypesList)
                    }
                    if (foundSerializedDocids) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocidList)
                    }
                    // Set additional SKUs to bundle, starting after the first SKU.
                    if (skuDetailsList.size > 1) {
                        val additionalSkusList = ArrayList<String>(skuDetailsList.size - 1)
                        val additionalSkuTypesList = ArrayList<String>(skuDetailsList.size - 1)

                        for (i in 1 until skuDetailsList.size) {
                            additionalSkusList.add(skuDetailsList[i].b.optString("productId"))
                            additionalSkuTypesList.add(skuDetailsList[i].a())
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkusList)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypesList)
                    }
                }

                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST")) {
                    if (!billingClient.n) {
                        val result1 = e_2.q
                        billingClient.f.logFailure(BillingLogs.failure(21, 2, result1))
                        billingClient.d(result1)
                        return
                    }
                }

                if (!TextUtils.isEmpty(skuDetails.b.optString("packageName"))) {
                    bundle.putString(
                        "skuPackageName", skuDetails.b.optString("packageName")
                    )
                    isModifyingPurchase = true
                } else {
                    if (productDetails != null) {
                        throw NullPointerException()
                    }
                    isModifyingPurchase = false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                val intent = activity.intent
                if (intent == null) {
                    t_2.e("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            billingClient.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                if (billingClient.q && !productDetailsList.isEmpty()) {
                    purchaseAction = 17
                } else {
                    purchaseAction = if (billingClient.o && isModifyingPurchase) {
                        15
                    } else if (billingClient.l) {
                        9
                    } else {
                        6
                    }
                }

                future = billingClient.g(
                    BuyIntentCallable(
                        billingClient,
                        purchaseAction,
                        sku,
                        skuType,
                        flowParams,
                        bundle
                    ), 5000L, null, billingClient.c
                )
            } else {
                future = billingClient.g(
                    SimpleBuyIntentCallable(billingClient, sku, skuType), 5000L, null,
                    billingClient.c
                )
            }
            try {
                val bundleAction = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                val responseCode: Int = t_2.a(bundleAction, "BillingClient")
                val debugMessage: String = t_2.c(bundleAction, "BillingClient")
                if (responseCode != 0) {
                    t_2.e(
                        "BillingClient", "Unable to buy item, Error response code: $responseCode"
                    )
                    val errorResult: c_2 = c_2()
                    errorResult.a = responseCode
                    errorResult.b = debugMessage
                    billingClient.f.logFailure(
                        BillingLogs.failure(
                            3,
                            2,
                            errorResult
                        )
                    )
                    billingClient.d(errorResult)
                    return
                }
                val intent = Intent(activity, ProxyBillingActivity::class.java)
                intent.putExtra(
                    "BUY_INTENT",
                    bundleAction.getParcelable<PendingIntent?>("BUY_INTENT")
                )
                activity.startActivity(intent)
            } catch (e: Exception) {
                if (e is TimeoutException || e is CancellationException) {
                    t_2.f("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                    val result1 = e_2.m
                    billingClient.f.logFailure(BillingLogs.failure(4, 2, result1))
                    billingClient.d(result1)
                } else {
                    t_2.f("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                    val result1 = e_2.l
                    billingClient.f.logFailure(BillingLogs.failure(5, 2, result1))
                    billingClient.d(result1)
                }
            }
        }

        suspend fun handlePurchase(purchase: Purchase) {
            val purchaseData = purchase.c
            val orderId = purchaseData.optString("orderId")
            Log.i(
                "MyPurchase", "handlePurchase:Order id " + if (TextUtils.isEmpty(orderId)) null else orderId
            )
            val packageName = purchaseData.optString("packageName")
            Log.i(
                "MyPurchase", "handlePurchase:Package name $packageName"
            )

            val skus = purchase.a()
            val lifetimeSku = "pdfxprt_lifetime_purchase".lowercase(Locale.ROOT)
            val yearSku = "pdfxprt_yearly_subscription".lowercase(Locale.ROOT)
            val monthSku = "pdfxprt_monthly_subscription".lowercase(Locale.ROOT)
            val purchaseState = purchaseData.optInt("purchaseState", 1)
            if ((skus.contains(lifetimeSku) || skus.contains(yearSku) || skus.contains(monthSku))
                && purchaseState != 4
            ) {
                val isPurchase = purchaseData.optBoolean("acknowledged", true)
                if (!isPurchase) {
                    Log.i("MyKey", "handlePurchase: Acknowleding purchase")
                    val params = AcknowledgeParams.Builder()
                    params.purchaseToken = purchaseData.optString("token", purchaseData.optString("purchaseToken"))
                    withContext(Dispatchers.IO) {
                        billingClient.acknowledgePurchase(params)
                    }
                } else {

                    Log.i("MyKey", "handlePurchase: Purchase is already acknowledged")
                    if (::purchaseListener.isInitialized) {
                        purchaseListener.onPurchased()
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

            val token = purchase
                .c.optString("token", purchase.c.optString("purchaseToken"))
            if (token == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            // Prepare the consume request and execute it in the client.
            val request = ConsumeRequest()
            request.purchaseToken = token
            withContext(Dispatchers.IO) {
                billingClient.consumePurchase(request)
            }
        }

        fun showPremiumDialog(context: Context, closed: (Boolean) -> Unit) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val binding = PremiumBinding.inflate(inflater)
            val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            dialog.setCancelable(false)
            dialog.setContentView(binding.root)
            binding.btnOk.setOnClickListener(CloseClickListener(closed, dialog))
            binding.privacypolicy.setOnClickListener {
                context.gotoPrivacyPolicy()
            }
            yearlySku?.let {
                binding.tvyearlyprice.text = it.b.optString("price")
            }
            monthlySku?.let {
                binding.tvPerMonthprice.text = it.b.optString("price")
            }
            lifetimeSku?.let{
                binding.tvlifetimeprice.text = it.b.optString("price")
            }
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
                pendingSku = monthlySku?.b?.optString("productId").orEmpty()
            }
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

                pendingSku = yearlySku?.b?.optString("productId").orEmpty()
            }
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

                pendingSku = lifetimeSku?.b?.optString("productId").orEmpty()
            }
            binding.Subscribe.setOnClickListener {
                val selectedSku = when (pendingSku) {
                    lifetimeSku?.b?.optString("productId") -> lifetimeSku
                    monthlySku?.b?.optString("productId") -> monthlySku
                    else -> yearlySku
                }
                if (selectedSku != null) {
                    BillingManager.launchBillingFlow(context as Activity, selectedSku)
                }
            }

            dialog.show()
            dialog.window?.decorView?.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }
}
