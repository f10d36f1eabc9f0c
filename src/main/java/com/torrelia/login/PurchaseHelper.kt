/*
 * Keeps one-time purchase records in the "QG_Purchase" store, keyed by order id. savePurchase
 * writes the raw purchase JSON. consumePurchase reads it back through loadPurchase, connects a
 * BillingClientWrapper and consumes the purchase. A successful consume deletes the stored record.
 * A missing record, a failed connection or a failed consume adds the order id to the
 * "finish_order" set, which isOrderFinished checks.
 */
package com.torrelia.login

import android.text.TextUtils
import android.util.Log
import com.android.billingclient.api.Purchase
import com.norlato.game.GameApp
import java.util.Arrays
import java.util.LinkedHashSet

/**
 * 管理一次性商品商品交易相关的工具类
 */
object PurchaseHelper {
    /**
     * Points at the object itself, so callers can use instance-style access on the singleton.
     */
    val instance = this

    fun removePurchase(qkOrderId: String?) {
        // A null or empty order id does nothing, so no entry is ever keyed by an empty id.
        if (!TextUtils.isEmpty(qkOrderId)) {
            Log.d("GSSingleHelper", "rm purchase " + qkOrderId)
            AgreementStore.remove(GameApp.getInstance().context, "QG_Purchase", qkOrderId)
        }
    }

    fun savePurchase(qkOrderId: String, purchaseJson: String) {
        if (!TextUtils.isEmpty(qkOrderId)) {
            Log.d("GSSingleHelper", "save purchase " + purchaseJson)
            AgreementStore.putValue(GameApp.getInstance().context, "QG_Purchase", qkOrderId, purchaseJson)
        }
    }

    private fun loadPurchase(qkOrderId: String?): Purchase? {
        val raw =
                AgreementStore.getValue(GameApp.getInstance().context, "QG_Purchase",
                        qkOrderId, "")
        // The public key is cached in PurchaseConfig and is read from the store's "public_key"
        // entry only while that cache is empty.
        if (TextUtils.isEmpty(PurchaseConfig.publicKey)) {
            PurchaseConfig.publicKey = AgreementStore.getValue(GameApp.getInstance().context,
                    "QG_Purchase", "public_key", "")
        }
        // Returns null if either the stored JSON or the key is missing. If building the Purchase
        // throws, the exception is logged and null is returned too, so consumePurchase treats all
        // three cases as "no purchase".
        return if (TextUtils.isEmpty(raw) || TextUtils.isEmpty(PurchaseConfig.publicKey)) {
            null
        } else try {
            Log.d("GSSingleHelper", "sp have purchase " + raw)
            Log.d("GSSingleHelper", "have pubKey " + PurchaseConfig.publicKey)
            Purchase(raw, PurchaseConfig.publicKey)
        } catch (e: Exception) {
            Log.e("GSSingleHelper", "new purchase ex:" + e.message)
            null
        }
    }

    fun isOrderFinished(qkOrderId: String): Boolean {
        // With an empty default, an order with no recorded set counts as not finished.
        val set: Set<String> =
                AgreementStore.getValue(GameApp.getInstance().context, "QG_Purchase",
                        "finish_order", emptySet())
        Log.d("GSSingleHelper", "orderIsFinish " + Arrays.toString(set.toTypedArray()))
        return set.contains(qkOrderId)
    }

    fun consumePurchase(qkOrderId: String) {
        val purchase = loadPurchase(qkOrderId)
        if (purchase != null) {
            val billingClientWrapper = BillingClientWrapper()
            billingClientWrapper.connect(GameApp.getInstance().context,
                    object : BillingClientWrapper.ConnectCallback {
                override fun onConnectSuccess() {
                    // The consume runs only after the connection succeeds, and it reuses the
                    // purchase that was loaded before connecting.
                    billingClientWrapper.consume(GameApp.getInstance().context, purchase) { isConsumeSuccess: Boolean, message: String ->
                        if (isConsumeSuccess) {
                            Log.d("GSSingleHelper", "consume success ")
                            //移除已存储的购买记录
                            removePurchase(qkOrderId)
                        } else {
                            Log.d("GSSingleHelper", "consume failed $message")
                            // A failed consume leaves the stored purchase in place and still marks
                            // the order as finished.
                            recordFinishOrderId(qkOrderId)
                        }
                    }
                }

                        override fun onConnectFailed(error: String) {
                            Log.w("GSSingleHelper", "connect failed $error")
                            recordFinishOrderId(qkOrderId)
                        }
                    })
        } else {
            // If there is no usable stored purchase, the order is marked finished without
            // contacting billing.
            recordFinishOrderId(qkOrderId)
        }
    }

    private fun recordFinishOrderId(qkOrderId: String) {
        val value = AgreementStore.getValue(
                GameApp.getInstance().context, "QG_Purchase",
                "finish_order", LinkedHashSet())
        // Ids already in the set are skipped, so the set is written back only when a new id is
        // added.
        if (!value.contains(qkOrderId)) {
            value.add(qkOrderId)
            Log.d("GSSingleHelper", "recordFinishOrderId " + Arrays.toString(value.toTypedArray()))
            AgreementStore.putStringSet(GameApp.getInstance().context, "QG_Purchase",
                    "finish_order", value)
        }
    }

}
