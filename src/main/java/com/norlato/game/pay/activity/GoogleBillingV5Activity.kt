/*
 * Runs one Google Play purchase inside a short-lived activity. On creation it reads the pending
 * order from OrderManager and connects the BillingClientWrapper. It then checks product-detail
 * support and looks for an already owned purchase of the same goods; otherwise it queries the SKU
 * and asks PurchasePresenter to create a server order. Results come back through WeakCallback to
 * processPurchase, then through presenter verification to onPurchaseSuccess or
 * onVerifyPurchaseFail. Every exit reports success, failure or cancel to GameApp.callbacks and
 * then calls closeActivity, while the isSingleGame flag shortens several paths by saving purchases
 * locally.
 */
package com.norlato.game.pay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import codec.DecodeState
import com.android.billingclient.api.AccountIdentifiers
import com.android.billingclient.api.Purchase
import com.norlato.game.GameApp
import com.norlato.game.R
import com.norlato.game.http.bean.UserData
import com.norlato.game.mvp.MvpBaseActivity
import com.torrelia.login.AccountManager2
import com.torrelia.login.AppConfig
import com.torrelia.login.BillingClientWrapper
import com.torrelia.login.CallbackRegistry
import com.torrelia.login.CodedException
import com.sdk.login.OrderManager
import com.sdk.login.PrefsUtil
import com.torrelia.login.PurchaseConfig
import com.sdk.login.PurchaseEvents
import com.torrelia.login.PurchaseHelper
import com.torrelia.login.PurchasePresenter
import com.torrelia.login.PurchaseView
import java.lang.ref.WeakReference

class GoogleBillingV5Activity : MvpBaseActivity<PurchasePresenter>(), PurchaseView,
    PurchaseEvents.Listener {
    /**
     * Main-looper handler used only for the 60-second dismiss timeout posted in processPurchase;
     * onDestroy removes the runnable so it cannot fire after the activity is destroyed.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val dismissRunnable: Runnable = Runnable { this.closeActivity() }
    /**
     * True for one-time products, false when the order's skuType is "subs"; set in onCreate, it
     * picks the signature version and is passed to every purchase and SKU query.
     */
    private var inAppPurchase: Boolean = true
    /**
     * Nullable because onDestroy releases and clears it; every use goes through ?. so callbacks
     * arriving after destruction do nothing.
     */
    private var billingManager: BillingClientWrapper? = BillingClientWrapper()
    /**
     * Stays true until onOrderCreated has tried to launch billing; onPayCancel reports a cancel
     * only while this is true, and after launch cancels come through WeakCallback.onCancel
     * instead.
     */
    private var launchPending: Boolean = true

    override fun createPresenter(): PurchasePresenter {
        return PurchasePresenter(this)
    }

    /**
     * Presenter failure to create the server order: the message is toasted, logged and reported as
     * a payment failure before closing.
     */
    override fun onCreateOrderFailed(msg: String) {
        this.showLongToast(msg)
        PrefsUtil.log("create order failed", msg)
        this.finishWithError(msg)
    }

    /**
     * Presenter success path: the server order id is stored on the current order and recorded,
     * then passed with the user's uid to launchBilling so it travels with the purchase. The uid is
     * an empty string when there is no user data.
     */
    override fun onOrderCreated(goodsId: String, quickOrderId: String) {
        OrderManager.instance.orderInfo.qkOrderNo = quickOrderId
        this.dismissLoading()
        OrderManager.instance.recordOrderId(quickOrderId)
        val userData: UserData? = AccountManager2.instance.userData
        val openId: String = userData?.uid ?: ""
        // Any Throwable from launchBilling is logged and swallowed, and launchPending is cleared
        // either way.
        try {
            this.billingManager?.launchBilling(
                this,
                goodsId,
                openId,
                quickOrderId,
                WeakCallback(this)
            )
        } catch (e: Throwable) {
            Log.w(TAG, "launchBilling " + e.message)
        }
        this.launchPending = false
    }


    /**
     * Holds the activity weakly so the billing wrapper's callback does not keep a finished
     * activity alive; each callback does nothing once the activity has been collected.
     */
    class WeakCallback(activity: GoogleBillingV5Activity) :
        BillingClientWrapper.PurchaseCallback {
        private val activityRef: WeakReference<GoogleBillingV5Activity>

        init {
            this.activityRef = WeakReference<GoogleBillingV5Activity>(activity)
        }

        override fun onCancel() {
            val activity = this.activityRef.get()
            activity?.cancelPay()
        }

        /**
         * Shows the loading view and hands the purchase to processPurchase, which starts
         * verification.
         */
        override fun onPurchase(purchase: Purchase) {
            val activity = this.activityRef.get()
            activity?.showLoading("")
            val activity1 = this.activityRef.get()
            activity1?.processPurchase(purchase)
        }

        override fun onError(message: String) {
            val activity = this.activityRef.get()
            activity?.finishWithError(message)
        }
    }

    /**
     * Global purchase-cancel event; it is ignored once the billing flow has been launched.
     */
    override fun onPayCancel() {
        if (this.launchPending) {
            this.cancelPay()
        }
    }

    /**
     * Only a positive error code is forwarded to notifyVerifyError; any exception there is logged
     * so the toast and failure path still run. In single-game mode the activity closes without an
     * onPayFailed callback.
     */
    override fun onVerifyPurchaseFail(purchase: Purchase, responseError: CodedException) {
        try {
            val verifyCode: Int = responseError.code
            if (verifyCode > 0) {
                this.billingManager?.notifyVerifyError(this, purchase, verifyCode)
            }
        } catch (e: Exception) {
            Log.w(TAG, "onVerifyPurchaseFail getErrorId exception " + e.message)
        }

        val errorMessage: String = responseError.errorMessage
        this.showLongToast(errorMessage)
        PrefsUtil.log("verify purchase failed", errorMessage)
        if (AccountManager2.instance.accountConfig.productConfig.isSingleGame) {
            this.closeActivity()
        } else {
            this.finishWithError(errorMessage)
        }
    }

    /**
     * In single-game mode success was already reported in processPurchase, so this only closes.
     * Otherwise the purchase is acknowledged first. If that succeeds, pay info is uploaded, both
     * success callbacks run on the UI thread and the activity closes; if it fails, the message is
     * reported as a payment failure.
     */
    override fun onPurchaseSuccess(purchase: Purchase, isSandbox: Boolean) {
        if (AccountManager2.instance.accountConfig.productConfig.isSingleGame) {
            this.closeActivity()
        } else {
            this.billingManager?.acknowledge(this, purchase,
                fun(
                    success: Boolean,
                    _msg: String
                ) {
                    if (success) {
                        this.uploadPayInfo(purchase, isSandbox)
                        this.runOnUiThread(
                            fun() {
                                val orderInfo = OrderManager.instance.orderInfo
                                GameApp.callbacks.paymentCallback.onPaySuccess(
                                    orderInfo.productOrderId,
                                    orderInfo.qkOrderNo,
                                    orderInfo.goodsId,
                                    orderInfo.extrasParams
                                )
                                GameApp.callbacks.googlePurchaseCallback.onPaySuccessWithPurchase(
                                    orderInfo.productOrderId,
                                    orderInfo.qkOrderNo,
                                    isSandbox,
                                    purchase
                                )
                            }
                        )
                        this.closeActivity()
                    } else {
                        this.finishWithError(_msg)
                    }
                })
        }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.qg_activity_main)
        this.showLoading("")

        try {
            // changeType(30) may throw DecodeState; when it does, the activity closes without any
            // payment callback.
            OrderManager.instance.orderInfo.changeType(30)
        } catch (ex: DecodeState) {
            ex.printStackTrace()
            this.closeActivity()
            return
        }

        // The signature version sent with verification follows the product type, and the
        // single-game flag overrides both values.
        this.inAppPurchase = OrderManager.instance.orderInfo.skuType != "subs"
        this.presenter!!.signatureVersion = if (this.inAppPurchase) "SIGNATURE-V3" else "SUBSCRIPTIONS-V3"
        if (AccountManager2.instance.accountConfig.productConfig.isSingleGame) {
            this.presenter!!.signatureVersion = "SINGLEPLAYERGAME-V3"
        }

        // When adZhifuSwt is set, billing is skipped entirely. The order is uploaded with an empty
        // server order id and no purchase, success is reported with an empty second id, and the
        // activity closes.
        if (AccountManager2.instance.accountConfig.productConfig.adZhifuSwt) {
            val orderInfo = OrderManager.instance.orderInfo
            Log.d(TAG, "pay report test $orderInfo")
            PurchaseConfig.upload(
                orderInfo.amount.toString(),
                orderInfo.productOrderId,
                "",
                orderInfo.goodsId,
                orderInfo.orderSubject,
                orderInfo.suggestCurrency,
                null
            )
            GameApp.callbacks.paymentCallback?.onPaySuccess(
                orderInfo.productOrderId,
                "",
                orderInfo.goodsId,
                orderInfo.extrasParams
            )
            this.closeActivity()
            return
        }

        // Connecting is asynchronous: queryProductDetails runs only after a successful connection,
        // and a failed connection ends the payment as failed.
        this.billingManager?.connect(
            this,
            object : BillingClientWrapper.ConnectCallback {
                override fun onConnectSuccess() {
                    queryProductDetails()
                }

                override fun onConnectFailed(message: String) {
                    finishWithError(message)
                }
            })
    }

    /**
     * Releases the billing client and clears the reference so late callbacks become no-ops, then
     * removes any pending dismiss timeout.
     */
    override fun onDestroy() {
        super.onDestroy()
        this.billingManager?.release()
        this.billingManager = null
        this.handler.removeCallbacks(this.dismissRunnable)
    }

    /**
     * If product details are not supported, the purchase is handed to GoogleBillingV4Activity and
     * this activity closes. Otherwise owned purchases of the current type are queried. The first
     * one whose first product equals the order's goodsId with purchase state 1 goes to
     * verifyPurchase; only when none matches does the flow continue to querySkuDetails.
     */
    private fun queryProductDetails() {
        this.billingManager?.queryProductDetails(
            getApplicationContext()
        ) { ok ->
            if (!ok) {
                Log.w(TAG, "not support ProductDetail")
                GoogleBillingV4Activity.start(this@GoogleBillingV5Activity)
                this@GoogleBillingV5Activity.closeActivity()
                return@queryProductDetails
            }

            this@GoogleBillingV5Activity.billingManager?.queryPurchases(
                this@GoogleBillingV5Activity.getApplicationContext(),
                this@GoogleBillingV5Activity.inAppPurchase,
                WeakReference<(Boolean, List<Purchase>, String) -> Unit>(
                    purchasesQueried@{ purchaseOk, purchases, message ->
                        if (purchaseOk) {
                            val it: Iterator<Purchase> = purchases.iterator()

                            while (it.hasNext()) {
                                val purchase: Purchase = it.next()
                                // Only the first product id of each purchase is compared: a
                                // purchase listing goods A then B matches an order for A but not
                                // one for B.
                                if (purchase.products.get(0) == OrderManager.instance.orderInfo.goodsId && purchase.purchaseState == 1) {
                                    this@GoogleBillingV5Activity.verifyPurchase(purchase)
                                    return@purchasesQueried
                                }
                            }

                            this@GoogleBillingV5Activity.querySkuDetails()
                        } else {
                            this@GoogleBillingV5Activity.finishWithError(message)
                        }
                    }
                )
            )
        }
    }

    /**
     * Returns early if the billing manager has already been released. A successful SKU lookup
     * calls createOrder, whose result arrives in onOrderCreated or onCreateOrderFailed. A failure
     * is toasted and reported inside runOnUiThread.
     */
    private fun querySkuDetails() {
        Log.d(TAG, "querySkuDetail")
        val billingManager = this.billingManager ?: return
        val goodsId: String = OrderManager.instance.orderInfo.goodsId
        billingManager.querySkuDetails(
            goodsId,
            this.inAppPurchase
        ) { success, skuDetails, message ->
            if (success) {
                this@GoogleBillingV5Activity.presenter!!.createOrder(
                    OrderManager.instance.orderInfo,
                    OrderManager.instance.roleInfo
                )
            } else {
                this@GoogleBillingV5Activity.runOnUiThread(fun() {
                    this@GoogleBillingV5Activity.showLongToast(message)
                    this@GoogleBillingV5Activity.finishWithError(message)
                })
            }
        }
    }

    /**
     * Handles a purchase found already owned at startup. The profile id from accountIdentifiers is
     * used as the server order id, and if a saved order matches it, that order is saved again.
     */
    private fun verifyPurchase(purchase: Purchase) {
        val accountInfo: AccountIdentifiers? = purchase.accountIdentifiers
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.obfuscatedProfileId)) {
            val qkOrderId = accountInfo.obfuscatedProfileId
            val orderInfo = OrderManager.instance.findOrder(qkOrderId!!)
            if (orderInfo != null) {
                OrderManager.instance.saveOrder(orderInfo)
            }
        }

        // In single-game mode a finished order is only acknowledged and uploaded, while an
        // unfinished one is saved and reported with the from-query flag set to true. In both cases
        // execution continues to the type checks below.
        if (AccountManager2.instance.accountConfig.productConfig.isSingleGame) {
            // 单机模式: 本地已完成的订单只做确认, 否则保存购买记录并上报支付成功
            val payloadString: String? =
                purchase.accountIdentifiers?.obfuscatedProfileId
            if (payloadString != null) {
                if (PurchaseHelper.instance.isOrderFinished(payloadString)) {
                    this.billingManager?.acknowledge(
                        this, purchase
                    ) { isSuccess, message ->
                        this@GoogleBillingV5Activity.uploadPayInfo(purchase, false)
                    }
                } else {
                    PurchaseHelper.instance.savePurchase(payloadString, purchase.originalJson)
                    this.runOnUiThread {
                        reportPaySuccessFromQuery(
                            purchase
                        )
                    }
                }
            }
        }

        // An unacknowledged subscription with a profile id goes to server verification. Without a
        // profile id it is acknowledged locally, the result goes to onGooglePlaySub, and the flow
        // fails with "you already had the sku". An already acknowledged subscription continues to
        // a new SKU query.
        if (!this.inAppPurchase) {
            if (!purchase.isAcknowledged) {
                val secData: String? = purchase.accountIdentifiers?.obfuscatedProfileId
                if (secData != null && !TextUtils.isEmpty(secData)) {
                    this.presenter!!.verifyPurchase(purchase)
                    return
                }
                this.billingManager?.acknowledge(
                    this, purchase
                ) { isSuccess, message ->
                    CallbackRegistry.getSdkCallback().onGooglePlaySub(
                        purchase.products[0],
                        purchase.purchaseToken,
                        false,
                        isSuccess
                    )
                }
                this.finishWithError("you already had the sku")
                return
            }
            this.querySkuDetails()
            return
        }
        // One-time products always go to server verification.
        this.presenter!!.verifyPurchase(purchase)
    }

    private fun processPurchase(it: Purchase) {
        // 60 秒后仍未结束则关闭页面
        this.handler.postDelayed(this.dismissRunnable, 60000L)
        // Without a profile id the purchase cannot be tied to an order, so the flow fails here.
        val qkOrderId: String =
            it.accountIdentifiers?.obfuscatedProfileId ?: run {
                this.finishWithError("purchase obfuscatedProfileId is null")
                return
            }
        OrderManager.instance.recordOrderId(qkOrderId)
        // In single-game mode the purchase is saved and success reported at once. Server
        // verification still follows in every case, and its result lands in onPurchaseSuccess or
        // onVerifyPurchaseFail.
        if (AccountManager2.instance.accountConfig.productConfig.isSingleGame) {
            // 单机模式: 保存购买记录后直接上报支付成功
            PurchaseHelper.instance.savePurchase(qkOrderId, it.originalJson)
            this.runOnUiThread { reportPaySuccess(it) }
        }
        this.presenter!!.verifyPurchase(it)
    }

    /**
     * Reports the failure with the current product and server order ids, then closes.
     */
    private fun finishWithError(_msg: String) {
        Log.d(TAG, "finishActivityForError: " + _msg)
        GameApp.callbacks.paymentCallback.onPayFailed(
            OrderManager.instance.orderInfo.productOrderId,
            OrderManager.instance.orderInfo.qkOrderNo,
            _msg
        )
        this.closeActivity()
    }

    private fun cancelPay() {
        GameApp.callbacks.paymentCallback.onPayCancel(
            OrderManager.instance.orderInfo.productOrderId,
            OrderManager.instance.orderInfo.qkOrderNo,
            "cancel"
        )
        this.closeActivity()
    }

    /**
     * Exceptions from dismissing the loading view are printed so that finish always runs.
     */
    private fun closeActivity() {
        try {
            this.dismissLoading()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        this.finish()
    }

    /**
     * Does anything only when the purchase has a non-empty profile id. When both the purchase and
     * the app config are sandbox, the saved order is removed without upload. Otherwise the product
     * order id comes from the saved order matching that id, falling back to the current order, and
     * the saved order is removed after upload. Exceptions are logged and leave the saved order in
     * place.
     */
    private fun uploadPayInfo(
        purchase: Purchase,
        isSandbox: Boolean
    ) {
        Log.d(TAG, "uploadPayInfo " + purchase.products.get(0))

        val accountInfo: AccountIdentifiers? = purchase.accountIdentifiers
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.obfuscatedProfileId)) {
            val qkOrderId = accountInfo.obfuscatedProfileId!!

            try {
                if (isSandbox && AppConfig.getInstance().isSandbox) {
                    Log.d(TAG, "uploadPayInfo skip sandbox order")
                    OrderManager.instance.removeOrder(qkOrderId)
                    return
                }

                val orderInfo = OrderManager.instance.orderInfo
                val localOrderInfo = OrderManager.instance.findOrder(qkOrderId)
                val productOrderId =
                    localOrderInfo?.productOrderId ?: orderInfo.productOrderId
                PurchaseConfig.upload(
                    orderInfo.amount.toString(),
                    productOrderId,
                    qkOrderId,
                    orderInfo.goodsId,
                    orderInfo.orderSubject,
                    orderInfo.suggestCurrency,
                    purchase
                )
                OrderManager.instance.removeOrder(qkOrderId)
            } catch (e: Exception) {
                Log.e(TAG, "uploadPayInfo exception: " + e.message)
            }
        }
    }

    /**
     * Companion named Launcher; start opens this activity from any Activity.
     */
    companion object Launcher {
        private const val TAG = "GSPayBillingV5Act"

        fun start(activity: Activity) {
            val intent = Intent(activity, GoogleBillingV5Activity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Passes a sandbox flag of false; reportPaySuccessFromQuery is identical except that it
         * passes true.
         */
        private fun reportPaySuccess(purchase: Purchase) {
            val orderInfo = OrderManager.instance.orderInfo
            GameApp.callbacks.paymentCallback.onPaySuccess(
                orderInfo.productOrderId,
                orderInfo.qkOrderNo,
                orderInfo.goodsId,
                orderInfo.extrasParams
            )
            GameApp.callbacks.googlePurchaseCallback.onPaySuccessWithPurchase(
                orderInfo.productOrderId,
                orderInfo.qkOrderNo,
                false,
                purchase
            )
        }

        private fun reportPaySuccessFromQuery(purchase: Purchase) {
            val orderInfo = OrderManager.instance.orderInfo
            GameApp.callbacks.paymentCallback.onPaySuccess(
                orderInfo.productOrderId,
                orderInfo.qkOrderNo,
                orderInfo.goodsId,
                orderInfo.extrasParams
            )
            GameApp.callbacks.googlePurchaseCallback.onPaySuccessWithPurchase(
                orderInfo.productOrderId,
                orderInfo.qkOrderNo,
                true,
                purchase
            )
        }
    }
}
