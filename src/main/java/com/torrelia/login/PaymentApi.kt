/*
 * Builds the parameters for the server's order and verification endpoints and posts them with
 * SDKHttpUtils. createOrder flattens the order and the role into one map and turns each null
 * string into an empty string. verifyPurchase sends the Play purchase's original JSON and
 * signature with the order number the purchase carries. It wraps the caller's callback, so
 * consumption happens after the server has answered and before the caller hears success.
 */
package com.torrelia.login

import com.android.billingclient.api.Purchase
import com.norlato.game.bean.QGOrderInfo
import com.norlato.game.bean.QGRoleInfo
import com.norlato.game.http.SDKHttpUtils
import org.json.JSONObject

/** The payment calls to the game's server: create an order, verify a Play purchase against it. */
object PaymentApi {

    /** A new order for the logged-in user; the answer's data.orderNo is its number. */
    fun createOrder(order: QGOrderInfo, role: QGRoleInfo, callback: ResponseCallback<JSONObject>) {
        val params = HashMap<String, Any>()
        params["goodsId"] = order.goodsId ?: ""
        params["amount"] = order.amount
        params["currency"] = order.suggestCurrency ?: ""
        params["productOrderId"] = order.productOrderId ?: ""
        params["orderSubject"] = order.orderSubject ?: ""
        params["extrasParams"] = order.extrasParams ?: ""
        params["callbackURL"] = order.callbackURL ?: ""
        params["skuType"] = order.skuType ?: ""
        params["payType"] = order.payType
        params["roleId"] = role.roleId ?: ""
        params["roleName"] = role.roleName ?: ""
        params["roleLevel"] = role.roleLevel ?: ""
        params["vipLevel"] = role.vipLevel ?: ""
        params["serverId"] = role.serverId ?: ""
        params["serverName"] = role.serverName ?: ""
        SDKHttpUtils.post("/v1/auth/createOrder", params, callback)
    }

    /**
     * Has the server check the purchase (its data and signature) against the order it names; the
     * answer's data carries isSandbox and a message. A single-player game has no game server to
     * finish the order, so once verified it is finished here (PurchaseHelper.consumePurchase).
     */
    fun verifyPurchase(purchase: Purchase, signatureVersion: String, callback: ResponseCallback<JSONObject>) {
        // The order number travels inside the purchase as the profile id of its account
        // identifiers; when that is absent, an empty string is sent, and for a single-player game
        // an empty string is also passed on to be consumed.
        val orderNo = purchase.accountIdentifiers?.obfuscatedProfileId ?: ""
        val params = mapOf<String, Any>("orderNo" to orderNo, "purchaseData" to purchase.originalJson,
            "signature" to purchase.signature, "signatureVersion" to signatureVersion)
        SDKHttpUtils.post("/v1/auth/verifyPurchase", params, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                // Only this exact signature version triggers consumption, and only after a
                // successful answer; a failure leaves the purchase unconsumed.
                if (signatureVersion == "SINGLEPLAYERGAME-V3") {
                    PurchaseHelper.consumePurchase(orderNo)
                }
                callback.onSuccess(result)
            }

            override fun onFailed(error: CodedException) {
                callback.onFailed(error)
            }
        })
    }
}
