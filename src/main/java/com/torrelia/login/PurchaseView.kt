/*
 * The payment screen's four outcomes: the order failed or was created, and the purchase failed or
 * passed verification, with its sandbox flag.
 */
package com.torrelia.login

import com.android.billingclient.api.Purchase

/** What PurchasePresenter tells its payment screen. */
interface PurchaseView {
    fun onCreateOrderFailed(msg: String)

    fun onOrderCreated(goodsId: String, quickOrderId: String)

    fun onVerifyPurchaseFail(purchase: Purchase, responseError: CodedException)

    fun onPurchaseSuccess(purchase: Purchase, isSandbox: Boolean)
}
