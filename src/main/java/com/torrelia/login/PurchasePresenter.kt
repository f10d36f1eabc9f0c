/*
 * Presenter that sends purchase checks and order requests to the server through PaymentApi and
 * reports each outcome to its view. verifyPurchase sends the current signatureVersion with the
 * purchase. createOrder first requires a user in AccountManager2. Every result reaches the view
 * through a null-safe call, so nothing is delivered while the presenter's view is null.
 */
package com.torrelia.login

import android.util.Log
import com.android.billingclient.api.Purchase
import com.norlato.game.bean.QGOrderInfo
import com.norlato.game.bean.QGRoleInfo
import org.json.JSONObject

/**
 * Purchase Presenter for Purchase related
 */
class PurchasePresenter (view: PurchaseView) : BasePresenter<PurchaseView>(view) {

    companion object

    // 验签版本
    var signatureVersion = "SIGNATURE-V3"

    /**
     * 服务端验证交易凭证
     */
    fun verifyPurchase(purchase: Purchase) {
        PaymentApi.verifyPurchase(purchase, signatureVersion, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                // isSandbox stays false when the response has no data object. Inside data, a
                // missing or non-1 value also gives false, so {"data":{"isSandbox":0}} reports
                // false.
                var isSandbox = false
                result.optJSONObject("data")?.let {
                    Log.d("GSBillingV5Presenter", "verify purchase message " + it.optString("message"))
                    isSandbox = (it.optInt("isSandbox", -1) == 1)
                }
                // Success is reported even when the response has no data object.
                view?.onPurchaseSuccess(purchase, isSandbox)
            }

            override fun onFailed(error: CodedException) {
                Log.e("GSBillingV5Presenter", "verify purchase failed $error")
                view?.onVerifyPurchaseFail(purchase, error)
            }
        })
    }

    /**
     * 创建订单
     */
    fun createOrder(orderInfo: QGOrderInfo, roleInfo: QGRoleInfo) {
        // This check comes before any network call, so no order request is sent without a
        // logged-in user.
        if (AccountManager2.userData == null) {
            view?.onCreateOrderFailed("user not logged in")
            return
        }

        PaymentApi.createOrder(orderInfo, roleInfo, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                // optString returns a non-null string, which is empty when orderNo is absent. So
                // the failure call below runs only when the data object itself is missing, and it
                // passes the whole response text.
                result.optJSONObject("data")?.optString("orderNo")?.let {
                    view?.onOrderCreated(orderInfo.goodsId, it)
                    // This return leaves onSuccess, not just the let block.
                    return
                }
                view?.onCreateOrderFailed(result.toString())
            }

            override fun onFailed(error: CodedException) {
                view?.onCreateOrderFailed(error.errorMessage)
            }
        })
    }


}
