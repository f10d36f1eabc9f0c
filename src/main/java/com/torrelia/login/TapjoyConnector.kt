/*
 * Starts a Tapjoy session when the SDK class is present and a key is configured, passing a
 * TapjoyConnectListener that reports back through setConnected and getConnectListener.
 * Availability is checked once, when the object is first initialized.
 */
package com.torrelia.login

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.tapjoy.TJConnectListener
import com.tapjoy.Tapjoy
import java.util.Hashtable

object TapjoyConnector {

    private val tapjoyAvailable: Boolean
    private var connectListener: TJConnectListener? = null

    private var connected: Boolean = false

    init {
        // Class.forName throws when the Tapjoy class is missing, which maps to false so connect
        // does nothing.
        tapjoyAvailable = try {
            Class.forName("com.tapjoy.Tapjoy")
            true
        } catch (e: Exception) {
            Log.d("GSTapjoyImpl", "no tapjoy")
            false
        }

    }

    @JvmStatic
    fun getConnectListener(): TJConnectListener? {
        return connectListener
    }

    @JvmStatic
    fun setConnected(connected: Boolean) {
        this.connected = connected
    }

    fun connect(activity: Activity) {
        val tapjoyKey = ConfigReader.getString(activity, "Tapjoy_SDK_KEY")
        // An empty or missing key skips connecting entirely.
        if (tapjoyAvailable && !TextUtils.isEmpty(tapjoyKey)) {
            val tapjoyDebug = ConfigReader.getBoolean(activity, "Tapjoy_ENABLE_LOGGING")

            Tapjoy.connect(activity.applicationContext, tapjoyKey, Hashtable<String, String>().apply {
                if (tapjoyDebug) {
                    put("TJC_OPTION_ENABLE_LOGGING", java.lang.String.valueOf(true))
                }
            }, TapjoyConnectListener())
        }
    }

}
