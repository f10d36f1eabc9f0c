/*
 * Wraps one Play BillingClient with callbacks. Every other call needs the client that connect
 * creates; before connect and after release, they answer NOT_CONNECTED instead of reaching the
 * store. Detail queries fill the productDetails and skuDetails maps, which launchBilling reads to
 * build the purchase flow. The listener set in connect routes store updates to the
 * PurchaseCallback stored by the latest launchBilling. queryPurchases(activity) sends
 * unacknowledged purchases from earlier orders to PaymentApi and acknowledges the verified ones.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.sdk.login.PrefsUtil
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * One Play Billing connection: connect first, then query, launch, acknowledge or consume; release()
 * ends it. Answers come on the main thread. The product (or SKU) details a query found are kept for
 * launchBilling.
 */
class BillingClientWrapper {

    interface ConnectCallback {
        fun onConnectSuccess()

        fun onConnectFailed(message: String)
    }

    /** How a launched purchase ended. */
    interface PurchaseCallback {
        fun onCancel()

        fun onPurchase(purchase: Purchase)

        fun onError(message: String)
    }

    private var client: BillingClient? = null
    private var purchaseCallback: PurchaseCallback? = null
    /**
     * Keyed by product id. A later query for the same id overwrites the entry, and release does
     * not clear these maps.
     */
    private val productDetails = HashMap<String, ProductDetails>()
    private val skuDetails = HashMap<String, SkuDetails>()

    fun connect(context: Context, callback: ConnectCallback) {
        val billingClient = BillingClient.newBuilder(context)
            .setListener { result, purchases -> onPurchasesUpdated(result, purchases) }
            .enablePendingPurchases()
            .build()
        client = billingClient
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The callback hears the setup result once. A later disconnect is only logged and
                // leaves client set, so later calls still go to this client.
                if (billingResult.isResultOk) callback.onConnectSuccess() else callback.onConnectFailed(billingResult.debugMessage)
            }

            override fun onBillingServiceDisconnected() {
                Log.w(TAG, "billing service disconnected")
            }
        })
    }

    private fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        // Store updates are ignored when no callback is stored, which is the case before any
        // launch and after release.
        val callback = purchaseCallback ?: return
        when {
            // Each purchase in the list gets its own callback, so two purchases in one update give
            // two calls. A purchase that is not yet PURCHASED is reported through onError.
            result.isResultOk && purchases != null -> purchases.forEach {
                if (it.purchaseState == Purchase.PurchaseState.PURCHASED) callback.onPurchase(it) else callback.onError("the payment is pending")
            }
            // Any other non-OK result, or an OK result with a null list, ends in onError with the
            // store's debug message.
            result.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> callback.onCancel()
            else -> callback.onError(result.debugMessage)
        }
    }

    /** Whether the store answers product details (else the older SKU details are used). */
    fun queryProductDetails(context: Context, callback: (Boolean) -> Unit) {
        // Without a connection the answer is false. The context argument is not used.
        val billingClient = client ?: return callback(false)
        callback(billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS).isResultOk)
    }

    /** The user's purchases of in-app products or of subscriptions; the callback is held until it answers. */
    fun queryPurchases(context: Context, inApp: Boolean, callback: WeakReference<(Boolean, List<Purchase>, String) -> Unit>) {
        // If the callback was already collected, nothing runs and nothing is answered.
        val answer = callback.get() ?: return
        val billingClient = client ?: return answer(false, emptyList(), NOT_CONNECTED)
        val type = if (inApp) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build()) { result, purchases ->
            answer(result.isResultOk, purchases.orEmpty(), result.debugMessage)
        }
    }

    /**
     * Finishes what an earlier run left: the paid, unacknowledged in-app purchases made for an
     * order of this SDK go to the server for verification and are acknowledged once verified.
     */
    fun queryPurchases(activity: Activity) {
        queryPurchases(activity, true, WeakReference { _, purchases, _ ->
            purchases.filter {
                // launchBilling sets the profile id to the order number, so only purchases started
                // there with an order qualify. Acknowledged or pending purchases are left alone.
                it.purchaseState == Purchase.PurchaseState.PURCHASED && !it.isAcknowledged &&
                    !it.accountIdentifiers?.obfuscatedProfileId.isNullOrEmpty()
            }.forEach { purchase ->
                PaymentApi.verifyPurchase(purchase, "SIGNATURE-V3", object : ResponseCallback<JSONObject> {
                    override fun onSuccess(result: JSONObject) {
                        // Acknowledgement follows only a successful verification. After a failure
                        // the purchase stays unacknowledged, so the next call of this method sends
                        // it again.
                        acknowledge(activity, purchase) { ok, message -> Log.d(TAG, "earlier purchase acknowledged $ok $message") }
                    }

                    override fun onFailed(error: CodedException) {
                        Log.w(TAG, "earlier purchase not verified: $error")
                    }
                })
            }
        })
    }

    /** The first connection's check: the same as queryPurchases(activity). */
    fun initialize(activity: Activity) = queryPurchases(activity)

    /** The product's details (kept for launchBilling). */
    fun querySkuDetails(goodsId: String, inApp: Boolean, callback: (Boolean, ProductDetails?, String) -> Unit) {
        // The answer is read from the map that queryDetails has just filled. A product the store
        // did not return, and that no earlier query stored, gets the not-for-sale message even
        // when the query itself succeeded.
        queryDetails(listOf(goodsId), if (inApp) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS) { ok, _, message ->
            val details = productDetails[goodsId]
            when {
                !ok -> callback(false, null, message)
                details == null -> callback(false, null, "product $goodsId is not for sale")
                else -> callback(true, details, "")
            }
        }
    }

    /** The details of the products, in-app ones and subscriptions together. */
    fun querySkuDetails(context: Context, productIds: List<String>, callback: (Boolean, List<ProductDetails>, String?) -> Unit) {
        // The subscription query starts only after the in-app query answers, and the list joins
        // both results. The message comes from the in-app query when it failed, otherwise from the
        // subscription query. For example, in-app failing with "x" and subscriptions succeeding
        // gives (false, both lists, "x").
        queryDetails(productIds, BillingClient.ProductType.INAPP) { inAppOk, inApp, inAppMessage ->
            queryDetails(productIds, BillingClient.ProductType.SUBS) { subsOk, subs, subsMessage ->
                callback(inAppOk && subsOk, inApp + subs, if (inAppOk) subsMessage else inAppMessage)
            }
        }
    }

    private fun queryDetails(productIds: List<String>, type: String, callback: (Boolean, List<ProductDetails>, String) -> Unit) {
        val billingClient = client ?: return callback(false, emptyList(), NOT_CONNECTED)
        val products = productIds.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
        // Each returned product is stored before the callback runs, so the callback can already
        // look it up by id.
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
            list.orEmpty().forEach { productDetails[it.productId] = it }
            callback(result.isResultOk, list.orEmpty(), result.debugMessage)
        }
    }

    /** The SKU details (older billing API) of the products of one type (kept for launchBilling). */
    fun querySkus(productIds: List<String>, type: String, callback: (Boolean, List<SkuDetails>, String) -> Unit) {
        val billingClient = client ?: return callback(false, emptyList(), NOT_CONNECTED)
        billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(productIds).setType(type).build()) { result, list ->
            list.orEmpty().forEach { skuDetails[it.sku] = it }
            callback(result.isResultOk, list.orEmpty(), result.debugMessage)
        }
    }

    /**
     * Opens the store's purchase of a queried product for this user and order: the order number
     * goes with the purchase as its profile id. The end comes to the callback.
     */
    fun launchBilling(activity: Activity, goodsId: String, openId: String, quickOrderId: String, callback: PurchaseCallback) {
        // Stored before the connection check, so even when this launch fails the callback stays
        // set and still receives later store updates.
        purchaseCallback = callback
        val billingClient = client ?: return callback.onError(NOT_CONNECTED)
        // openId and quickOrderId travel with the purchase as its account and profile ids, and
        // queryPurchases(activity) later uses the profile id to recognise this SDK's orders.
        val params = BillingFlowParams.newBuilder().setObfuscatedAccountId(openId).setObfuscatedProfileId(quickOrderId)
        val details = productDetails[goodsId]
        val sku = skuDetails[goodsId]
        // Product details win over SKU details when both were queried for the id.
        when {
            details != null -> {
                val product = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                // Only subscriptions carry offers, and for them the first offer's token is used.
                // In-app products get no token.
                details.subscriptionOfferDetails?.firstOrNull()?.let { product.setOfferToken(it.offerToken) }
                params.setProductDetailsParamsList(listOf(product.build()))
            }
            sku != null -> params.setSkuDetails(sku)
            else -> return callback.onError("product $goodsId was not queried")
        }
        val result = billingClient.launchBillingFlow(activity, params.build())
        // An OK launch reports nothing here; the purchase's end arrives later through
        // onPurchasesUpdated.
        if (!result.isResultOk) {
            callback.onError(result.debugMessage)
        }
    }

    /** Keeps a purchase the server refused (its code, product and token) in the payment error log. */
    fun notifyVerifyError(activity: Activity, purchase: Purchase, code: Int) {
        // The activity is not used. The products list and purchase token are written together with
        // the refusal code.
        PrefsUtil.log("verify refused $code", "${purchase.products} ${purchase.purchaseToken}")
    }

    /**
     * Answers NOT_CONNECTED when there is no client. Otherwise it answers with the store's OK flag
     * and debug message. queryPurchases(activity) calls it only after the server has verified the
     * purchase.
     */
    fun acknowledge(activity: Activity, purchase: Purchase, callback: (Boolean, String) -> Unit) {
        val billingClient = client ?: return callback(false, NOT_CONNECTED)
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) {
            callback(it.isResultOk, it.debugMessage)
        }
    }

    /**
     * Consuming lets the same in-app product be bought again. The context argument is not used.
     */
    fun consume(context: Context, purchase: Purchase, callback: (Boolean, String) -> Unit) {
        val billingClient = client ?: return callback(false, NOT_CONNECTED)
        billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()) { result, _ ->
            callback(result.isResultOk, result.debugMessage)
        }
    }

    /**
     * After release every call answers NOT_CONNECTED and store updates are ignored, while the
     * details maps keep their entries.
     */
    fun release() {
        client?.endConnection()
        client = null
        purchaseCallback = null
    }

    private companion object {
        const val TAG = "GSBillingWrapper"
        const val NOT_CONNECTED = "billing is not connected"
    }
}
