/*
 * Opens a short-lived BillingClientWrapper, asks it for in-app SKU details and then subscription
 * SKU details, and releases it before answering once. onSuccess needs both queries to succeed and
 * gets the two lists joined. Otherwise onError gets the first failing query's message; for
 * example, in-app OK and subscriptions failing with "y" gives onError("y").
 */
package com.torrelia.login

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails

/** SKU details for product ids of either type: in-app products and subscriptions asked together. */
object CompositeTransport {

    interface QueryCallback<T> {
        fun onSuccess(results: T)

        fun onError(reason: String)
    }

    /** Asks over a connection of its own, ended once answered. */
    fun querySkus(context: Context, productIds: List<String>, callback: QueryCallback<List<SkuDetails>>) {
        val wrapper = BillingClientWrapper()
        wrapper.connect(context, object : BillingClientWrapper.ConnectCallback {
            override fun onConnectSuccess() {
                wrapper.querySkus(productIds, BillingClient.SkuType.INAPP) { inAppOk, inApp, inAppMessage ->
                    wrapper.querySkus(productIds, BillingClient.SkuType.SUBS) { subsOk, subs, subsMessage ->
                        wrapper.release()
                        if (inAppOk && subsOk) callback.onSuccess(inApp + subs) else callback.onError(if (inAppOk) subsMessage else inAppMessage)
                    }
                }
            }

            override fun onConnectFailed(message: String) {
                // Released on a failed connection too, so no connection stays open.
                wrapper.release()
                callback.onError(message)
            }
        })
    }
}
