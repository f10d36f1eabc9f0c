/*
 * Holds the current order and role in memory and, through AgreementStore, keeps JSON copies of
 * orders keyed by server order number. recordOrderId serializes whatever orderInfo holds at call
 * time, so qkOrderNo must be set on it first. findOrder and saveOrder restore a kept order as the
 * current one, and removeOrder drops it.
 */
package com.sdk.login

import com.norlato.game.GameApp
import com.norlato.game.bean.QGOrderInfo
import com.norlato.game.bean.QGRoleInfo
import com.norlato.game.http.SDKHttpUtils
import com.torrelia.login.AgreementStore

/**
 * The order being paid and its role (set by QuickGameManager.pay, read by the payment screens), and
 * the orders whose purchase may still come back: a Play purchase carries its order number as its
 * profile id. Those are kept in SharedPreferences "QG_Order" until their purchase is reported.
 */
object OrderManager {

    @JvmField
    val instance = this

    private const val FILE = "QG_Order"

    var orderInfo: QGOrderInfo = QGOrderInfo()
    var roleInfo: QGRoleInfo = QGRoleInfo()

    /** Keeps the order being paid under the order number its purchase will carry. */
    fun recordOrderId(qkOrderNo: String) {
        AgreementStore.putValue(GameApp.getInstance().context, FILE, qkOrderNo, SDKHttpUtils.gson.toJson(orderInfo))
    }

    /** A kept order, or null. */
    fun findOrder(qkOrderNo: String): QGOrderInfo? {
        val json = AgreementStore.getValue(GameApp.getInstance().context, FILE, qkOrderNo, "")
        return if (json.isEmpty()) null else SDKHttpUtils.gson.fromJson(json, QGOrderInfo::class.java)
    }

    /** Makes a kept order the one being paid: the purchase that turned up belongs to it. */
    fun saveOrder(order: QGOrderInfo) {
        // Replaces only the in-memory order; the kept copy stays until removeOrder.
        orderInfo = order
    }

    fun removeOrder(qkOrderNo: String) {
        AgreementStore.remove(GameApp.getInstance().context, FILE, qkOrderNo)
    }
}
