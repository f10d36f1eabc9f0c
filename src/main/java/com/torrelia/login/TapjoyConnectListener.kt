/*
 * Receives Tapjoy connection results, logs them, and forwards both outcomes to whatever listener
 * TapjoyConnector currently holds, skipping the forward when that listener is null.
 */
package com.torrelia.login

import android.util.Log
import com.tapjoy.TJConnectListener

// 處理 Tapjoy 連線結果
class TapjoyConnectListener : TJConnectListener() {

    override fun onConnectFailure(code: Int, msg: String?) {
        Log.d("GSTapjoyImpl", "connectFailure $code $msg")
        val connectListener = TapjoyConnector.getConnectListener()
        // Failure leaves the connector's connected flag unchanged.
        connectListener?.onConnectFailure(code, msg)
    }

    override fun onConnectSuccess() {
        Log.d("GSTapjoyImpl", "connectSuccess")
        // Only success marks the connector as connected.
        TapjoyConnector.setConnected(true)
        val connectListener = TapjoyConnector.getConnectListener()
        connectListener?.onConnectSuccess()
    }
}
