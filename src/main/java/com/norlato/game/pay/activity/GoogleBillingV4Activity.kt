/*
 * Runs one purchase of the order held in OrderManager through the Play billing library's
 * SKU-details flow. onCreate connects BillingClientWrapper, checks that the goods id is for sale
 * and asks the presenter for a server order. onOrderCreated stores and records that order number
 * and launches billing with it. The purchase is verified by the presenter, then acknowledged,
 * reported and dropped from the kept orders. Each ending reports to GameApp's payment callback and
 * finishes the screen.
 */
package com.norlato.game.pay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.norlato.game.GameApp
import com.norlato.game.R
import com.norlato.game.mvp.MvpBaseActivity
import com.sdk.login.OrderManager
import com.torrelia.login.AccountManager2
import com.torrelia.login.AppConfig
import com.torrelia.login.BillingClientWrapper
import com.torrelia.login.CodedException
import com.torrelia.login.PurchaseConfig
import com.torrelia.login.PurchasePresenter
import com.torrelia.login.PurchaseView

/**
 * The payment screen for a Play Store that answers no product details (GoogleBillingV5Activity
 * sends it here): order, purchase by the older SKU details, verification, acknowledgement and
 * report, as that screen does for a new purchase. No UI of its own but the waiting dialog.
 */
class GoogleBillingV4Activity : MvpBaseActivity<PurchasePresenter>(), PurchaseView, BillingClientWrapper.PurchaseCallback {

    /**
     * Owns the billing connection for the screen's life; onDestroy releases it.
     */
    private val billingManager = BillingClientWrapper()

    override fun createPresenter(): PurchasePresenter = PurchasePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qg_activity_main)
        // The dialog stays up through connect, SKU query and order creation; it is dismissed when
        // billing launches or when the screen ends.
        showLoading("")
        val orderInfo = OrderManager.instance.orderInfo
        // Any skuType other than "subs", an empty one included, is treated as a one-time in-app
        // product.
        val inApp = orderInfo.skuType != "subs"
        presenter.signatureVersion = if (inApp) "SIGNATURE-V3" else "SUBSCRIPTIONS-V3"
        billingManager.connect(this, object : BillingClientWrapper.ConnectCallback {
            override fun onConnectSuccess() {
                val type = if (inApp) BillingClient.SkuType.INAPP else BillingClient.SkuType.SUBS
                // Only the single goods id is queried, so an empty list means the store does not
                // offer it under this type, e.g. a subscription id queried as in-app.
                billingManager.querySkus(listOf(orderInfo.goodsId), type) { ok, skus, message ->
                    when {
                        !ok -> finishWithError(message)
                        skus.isEmpty() -> finishWithError("product ${orderInfo.goodsId} is not for sale")
                        else -> presenter.createOrder(orderInfo, OrderManager.instance.roleInfo)
                    }
                }
            }

            override fun onConnectFailed(message: String) = finishWithError(message)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager.release()
    }

    override fun onCreateOrderFailed(msg: String) = finishWithError(msg)

    override fun onOrderCreated(goodsId: String, quickOrderId: String) {
        // Set on the current order first, so the copy that recordOrderId serializes, and every
        // later callback, carries the server order number.
        OrderManager.instance.orderInfo.qkOrderNo = quickOrderId
        OrderManager.instance.recordOrderId(quickOrderId)
        dismissLoading()
        // A missing user passes an empty uid rather than stopping the purchase.
        billingManager.launchBilling(this, goodsId, AccountManager2.userData?.uid ?: "", quickOrderId, this)
    }

    override fun onCancel() {
        val orderInfo = OrderManager.instance.orderInfo
        // The cancel is reported against the current order's product and server order numbers; the
        // kept order is not touched.
        GameApp.callbacks.paymentCallback.onPayCancel(orderInfo.productOrderId, orderInfo.qkOrderNo, "cancel")
        finish()
    }

    override fun onPurchase(purchase: Purchase) {
        // Shown again because it was dismissed when billing launched; verification answers
        // asynchronously.
        showLoading("")
        presenter.verifyPurchase(purchase)
    }

    override fun onError(message: String) = finishWithError(message)

    override fun onVerifyPurchaseFail(purchase: Purchase, responseError: CodedException) = finishWithError(responseError.errorMessage)

    override fun onPurchaseSuccess(purchase: Purchase, isSandbox: Boolean) {
        // Acknowledgement comes only after verification succeeds. If it fails, the order stays
        // kept and the game hears onPayFailed.
        billingManager.acknowledge(this, purchase) { ok, message ->
            if (!ok) {
                finishWithError(message)
                return@acknowledge
            }
            val orderInfo = OrderManager.instance.orderInfo
            // The upload is skipped only when both the purchase and the app config are sandbox; a
            // sandbox purchase in a non-sandbox build is still uploaded.
            if (!(isSandbox && AppConfig.getInstance().isSandbox)) {
                PurchaseConfig.upload(orderInfo.amount.toString(), orderInfo.productOrderId, orderInfo.qkOrderNo, orderInfo.goodsId,
                    orderInfo.orderSubject, orderInfo.suggestCurrency, purchase)
            }
            // Removed before the game is told of success, so the kept order is not offered again
            // afterwards.
            OrderManager.instance.removeOrder(orderInfo.qkOrderNo)
            GameApp.callbacks.paymentCallback.onPaySuccess(orderInfo.productOrderId, orderInfo.qkOrderNo, orderInfo.goodsId, orderInfo.extrasParams)
            GameApp.callbacks.googlePurchaseCallback.onPaySuccessWithPurchase(orderInfo.productOrderId, orderInfo.qkOrderNo, isSandbox, purchase)
            dismissLoading()
            finish()
        }
    }

    /**
     * The single failure exit: it reports onPayFailed with whatever order numbers the current
     * order holds, even before a server order exists, then dismisses and finishes.
     */
    private fun finishWithError(message: String) {
        val orderInfo = OrderManager.instance.orderInfo
        GameApp.callbacks.paymentCallback.onPayFailed(orderInfo.productOrderId, orderInfo.qkOrderNo, message)
        dismissLoading()
        finish()
    }

    companion object {
        /**
         * The screen reads its order from OrderManager, so the order must be set there before
         * start is called.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, GoogleBillingV4Activity::class.java))
        }
    }
}
