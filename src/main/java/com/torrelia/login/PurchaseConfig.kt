/*
 * Sends one purchase to the attribution libraries. It builds a single AppsFlyer value map and logs
 * it under af_purchase and under any extra event name the config gives. It then passes the same
 * order to KochavaTracker.
 */
package com.torrelia.login

import android.util.Log
import com.android.billingclient.api.Purchase
import com.norlato.game.GameApp

/** The payment's report to attribution, and the key kept purchases are rebuilt with. */
object PurchaseConfig {

    /** The app's Play licence key, the publicKey setting read at the SDK's init; PurchaseHelper reads it from its store when unset. */
    var publicKey: String? = null

    /**
     * Reports a paid order to AppsFlyer as af_purchase, and again under the game's own purchase
     * event name when SDKConfig sets one (AF_Purchase_MORE); and to Kochava.
     */
    fun upload(amount: String, productOrderId: String?, qkOrderId: String?, goodsId: String?, subject: String?,
               currency: String?, purchase: Purchase?) {
        val values = HashMap<String, Any>()
        values["af_revenue"] = amount
        values["af_currency"] = currency ?: ""
        values["af_content_id"] = goodsId ?: ""
        values["af_content_type"] = subject ?: ""
        values["af_order_id"] = qkOrderId ?: ""
        values["game_order_id"] = productOrderId ?: ""
        // The receipt id is added only when a Play purchase with an order id is given.
        purchase?.orderId?.let { values["af_receipt_id"] = it }
        val events = mutableListOf("af_purchase")
        // An empty extra name is ignored, so at most two AppsFlyer events are logged.
        GameApp.getInstance().config.moreAppsFlyerPurchaseEvent?.takeIf { it.isNotEmpty() }?.let { events.add(it) }
        Log.d("GSPurchaseConfig", "report $events: $goodsId $amount $currency, order $qkOrderId")
        events.forEach { AppsFlyerBridge.getInstance().logEvent(it, values) }
        // The amount arrives as text, and AppsFlyer gets it as is; text that is not a number, such
        // as "abc", reaches Kochava as 0.0.
        KochavaTracker.trackPurchase(productOrderId ?: "", qkOrderId ?: "", goodsId ?: "", subject ?: "",
            amount.toDoubleOrNull() ?: 0.0, currency ?: "", purchase)
    }
}
