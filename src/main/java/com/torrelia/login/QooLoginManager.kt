/*
 * Runs QooApp sign-in and sign-out, initializing the QooApp SDK lazily on the first call. login2
 * and logout2 store the caller's listener as a weak reference. If initialized is set they call the
 * SDK directly; otherwise they initialize it with a callback that sets the flag and chains into
 * the login or logout. The nested callback classes read listenerRef only when they fire. So a
 * later login2 or logout2 redirects the results of a call still in flight, and a listener held
 * nowhere else can be collected and its results dropped.
 */
package com.torrelia.login

import android.app.Activity
import android.util.Log
import com.qooapp.opensdk.QooAppOpenSDK
import com.qooapp.opensdk.common.QooAppCallback
import java.lang.ref.WeakReference
import org.json.JSONObject

object QooLoginManager {
    private const val TAG = "GSQooLoginManager"

    /**
     * Replaced by each login2 and logout2 call; being weak, it does not keep the caller alive.
     */
    private var listenerRef: WeakReference<LoginListener2>? = null
    /**
     * 是否已登录
     */
    private var loggedIn = false
    /**
     * 初始化
     */
    private var initialized = false

    /**
     * Lets outside code mark the SDK as already set up, so login2 and logout2 skip initialize.
     */
    fun setInitialized(initialized: Boolean) {
        QooLoginManager.initialized = initialized
    }

    /**
     * 登录
     *
     * @param activity Activity
     * @param listener LoginListener2
     */
    fun login2(activity: Activity, listener: LoginListener2) {
        // Stored before the SDK check, so when the SDK class is missing the listener is kept but
        // never called.
        listenerRef = WeakReference(listener)
        try {
            Class.forName("com.qooapp.opensdk.QooAppOpenSDK")
        } catch (e: Exception) {
            Log.w(TAG,"ex " + e.message)
            return
        }
        // The first login2 goes through initialize. Once LoginInitCallback sets initialized, later
        // calls log in directly.
        if (initialized) {
            QooAppOpenSDK.getInstance().login(LoginCallback(), activity)
        } else {
            QooAppOpenSDK.initialize( LoginInitCallback(activity) , activity )
        }

    }

    fun setLoggedIn(loggedIn: Boolean) {
        QooLoginManager.loggedIn = loggedIn
    }

    fun logout2(context: Activity,listener: LoginListener2){
        listenerRef = WeakReference(listener)
        // Cleared before the SDK check, so it is false even when the SDK is missing or the logout
        // fails.
        loggedIn = false
        try {
            Class.forName("com.qooapp.opensdk.QooAppOpenSDK")
        } catch (e: Exception) {
            Log.w(TAG,"ex " + e.message)
            return
        }
        if (initialized) {
            val callback: QooAppCallback = LogoutCallback()
            QooAppOpenSDK.getInstance().logout(callback, context)
        } else {
            val callback: QooAppCallback = LogoutInitCallback(context)
            QooAppOpenSDK.initialize(callback, context)
        }

    }

    fun getListenerRef(): WeakReference<LoginListener2>? {
        return listenerRef
    }

    /**
     * 初始化回调
     */
    class LoginInitCallback(private val activity: Activity) : QooAppCallback {
        override fun onSuccess(response: String) {
            Log.d(TAG,"init onSuccess")
            initialized = true
            QooAppOpenSDK.getInstance().login(LoginCallback(),activity)
        }

        /**
         * Init failure reaches the listener as an error. The flag stays false, so the next login2
         * tries initialize again.
         */
        override fun onError(error: String) {
            Log.d(TAG,"onError $error")
            val ref = getListenerRef()
            if (ref != null) {
                val listener = ref.get()
                listener?.onError("24",error)
            }
        }
    }

    /**
     * 注销初始化回调
     */
    class LogoutInitCallback(private val activity: Activity) : QooAppCallback {
        override fun onSuccess(response: String) {
            Log.d(TAG,"init onSuccess")
            initialized = true
            QooAppOpenSDK.getInstance().logout(LogoutCallback(),activity)
        }

        /**
         * Unlike login, a failed init for logout only logs, and the listener hears nothing.
         */
        override fun onError(error: String) {
            Log.d(TAG,"onError $error")
            Log.d(TAG,"logout error $error")
        }
    }

    /**
     * 登录回调
     */
    class LoginCallback : QooAppCallback {
        /**
         * loggedIn is set before parsing, so it stays true even when the response is rejected
         * below.
         */
        override fun onSuccess(response: String) {
           Log.d(TAG,response)
            loggedIn = true
            try {
               // Expects a data object holding name and user_id. A missing data object reports
               // data is null. A missing name or user_id makes getString throw, which the catch
               // turns into onError with the exception message.
               val jsonObj = JSONObject(response)
                val dataObj = jsonObj.optJSONObject("data")
                if (dataObj != null) {
                   val name = dataObj.getString("name")
                   val userId = dataObj.getString("user_id")
                    val ref = getListenerRef()
                    if (ref != null) {
                        val listener = ref.get()
                        // Passes user_id, name, the literal string null, an empty string and "24".
                        // Returning here skips the error path even when the listener has already
                        // been collected.
                        listener?.onSuccess(userId,name,"null","","24")
                        return
                    }
                }
                val ref = getListenerRef()
                if (ref != null) {
                    val listener = ref.get()
                    listener?.onError("24","data is null")
                }
            } catch (e: Exception) {
                val ref = getListenerRef()
                if (ref != null) {
                    val listener = ref.get()
                    listener?.onError("24",e.message)
                }
           }
        }

        override fun onError(error: String) {
           Log.w(TAG,error)
            val ref = getListenerRef()
            if (ref != null) {
                val listener = ref.get()
                listener?.onError("24",error)
            }
        }
    }

    /**
     * 注销回调
     */
    class LogoutCallback : QooAppCallback {
        override fun onSuccess(s: String?) {
            Log.d(TAG,"qooAppLogout onSuccess")
            val ref = getListenerRef()
            if (ref != null) {
                val listener = ref.get()
                listener?.logout()
            }
        }

        /**
         * Logout failure is only logged; the listener gets no call.
         */
        override fun onError(s: String?) {
            Log.w(TAG,"qooAppLogout error " + s)
        }

    }

}
