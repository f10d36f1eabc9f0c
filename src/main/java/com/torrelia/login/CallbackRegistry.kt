/*
 * Keeps one optional listener or callback per SDK event kind in process-wide mutable fields, which
 * the host sets and other code reads back when an event fires. Most getters hand out a do-nothing
 * implementation when nothing was set, so callers can invoke the result without a null check.
 * getThirdLoginListener, getNetworkConnectListener and getGooglePreRegisterListener instead return
 * null when unset. Each setter overwrites its field, so the latest registration replaces the
 * earlier one.
 */
package com.torrelia.login

import com.norlato.game.QuickGameManager
import com.norlato.game.bean.QGUserData
import com.norlato.game.firebase.HWFirebaseCallback
import com.norlato.game.listener.BindFailedListener
import com.norlato.game.listener.CheckThirdLoginListener
import com.norlato.game.listener.GooglePreRegisterListener
import com.norlato.game.listener.GooglePurchaseCallback
import com.norlato.game.listener.LoginEventTraceListener
import com.norlato.game.listener.NetworkConnectListener
import com.norlato.game.listener.SwitchAccountEventTraceListener
import com.norlato.game.model.QGUserHolder
import com.google.firebase.messaging.RemoteMessage

object CallbackRegistry {
    private var customerServiceCallback: QuickGameManager.CustomerServiceCallback? = null
    private var thirdLoginListener: CheckThirdLoginListener? = null
    private var paymentCallback: QuickGameManager.QGPaymentCallback? = null
    private var userBindCallback: QuickGameManager.QGUserBindCallback? = null
    private var bindFailedListener: BindFailedListener? = null
    private var networkConnectListener: NetworkConnectListener? = null
    private var sdkCallback: QuickGameManager.SDKCallback? = null

    private var firebaseCallback: HWFirebaseCallback? = null
    private var googlePurchaseCallback: GooglePurchaseCallback? = null
    private var googlePreRegisterListener: GooglePreRegisterListener? = null
    private var switchAccountEventTraceListener: SwitchAccountEventTraceListener? = null
    private var loginEventTraceListener: LoginEventTraceListener? = null

    /**
     * Returned by getSdkCallback when no callback is registered; every method ignores its
     * arguments, so init, login, logout and subscription results are dropped.
     */
    class DefaultSdkCallback : QuickGameManager.SDKCallback {
        override fun onInitFinished(isSuccess: Boolean, error: String) {}

        override fun onLoginFinished(data: QGUserData?, user: QGUserHolder?) {}

        override fun onLogout() {}

        override fun onGooglePlaySub(sku: String?, token: String?, isSubscribed: Boolean, isAutoRenewing: Boolean) {}
    }

    /**
     * Returned by getFirebaseCallback when none is set; new and fetched tokens and incoming
     * messages are ignored.
     */
    class DefaultFirebaseCallback : HWFirebaseCallback {
        override fun onNewToken(token: String?) {}

        override fun onGetToken(success: Boolean, token: String?) {}

        override fun onMessageReceived(message: RemoteMessage?) {}
    }

    /**
     * Returned by getPaymentCallback when none is set; cancel, failure and success results are
     * dropped.
     */
    class DefaultPaymentCallback : QuickGameManager.QGPaymentCallback {
        override fun onPayCancel(orderId: String?, productId: String?, message: String?) {}

        override fun onPayFailed(orderId: String?, productId: String?, message: String?) {}

        override fun onPaySuccess(orderId: String?, productId: String?, extra: String?, message: String?) {}
    }

    /**
     * When unset, a new empty lambda is built on each call, so two calls do not return the same
     * instance; the Default* fallbacks below are likewise created anew per call.
     */
    fun getCustomerServiceCallback(): QuickGameManager.CustomerServiceCallback {
        return customerServiceCallback ?: QuickGameManager.CustomerServiceCallback {

        }
    }

    fun getThirdLoginListener(): CheckThirdLoginListener? {
        return thirdLoginListener
    }

    fun getPaymentCallback(): QuickGameManager.QGPaymentCallback {
        return paymentCallback ?: DefaultPaymentCallback()
    }

    fun getUserBindCallback(): QuickGameManager.QGUserBindCallback {
        // When unset, falls back to a QGUserBindCallback built with its no-argument constructor;
        // AccountBindHelper calls onBindInfoChanged on whatever this returns.
        return userBindCallback ?: QuickGameManager.QGUserBindCallback()
    }

    fun getBindFailedListener(): BindFailedListener? {
        // Declared nullable, yet never null: an empty listener stands in when none was set.
        return bindFailedListener ?: BindFailedListener { }
    }

    /**
     * Returns null when unset, so callers must check before use.
     */
    fun getNetworkConnectListener(): NetworkConnectListener? {
        return networkConnectListener
    }

    fun getSdkCallback(): QuickGameManager.SDKCallback {
        return sdkCallback ?: DefaultSdkCallback()
    }

    /**
     * Accepts null, which clears the registration so getSdkCallback falls back to
     * DefaultSdkCallback again.
     */
    fun setSdkCallback(sdkCallback: QuickGameManager.SDKCallback?) {
        this.sdkCallback = sdkCallback
    }

    fun setCustomerServiceCallback(callback: QuickGameManager.CustomerServiceCallback) {
        customerServiceCallback = callback
    }

    fun setPaymentCallback(callback: QuickGameManager.QGPaymentCallback) {
        paymentCallback = callback
    }

    fun setUserBindCallback(callback: QuickGameManager.QGUserBindCallback) {
        userBindCallback = callback
    }

    /**
     * Passing null clears the listener; the getter then yields the empty one.
     */
    fun setBindFailedListener(listener: BindFailedListener?) {
        bindFailedListener = listener
    }

    fun setThirdLoginListener(callback: CheckThirdLoginListener) {
        thirdLoginListener = callback
    }

    /**
     * Passing null clears it, and the getter then returns null.
     */
    fun setNetworkConnectListener(listener: NetworkConnectListener?) {
        networkConnectListener = listener
    }






    //------------------------- Firebase START ------------------------//
    fun setFirebaseCallback(callback: HWFirebaseCallback) {
        firebaseCallback = callback
    }

    fun getFirebaseCallback(): HWFirebaseCallback {
        return firebaseCallback ?: DefaultFirebaseCallback()
    }
    //------------------------- Firebase END ------------------------//


    //------------------------- Google Purchase START ------------------------//
    fun setGooglePreRegisterListener(googlePreRegisterListener: GooglePreRegisterListener) {
        this.googlePreRegisterListener = googlePreRegisterListener
    }

    /**
     * No fallback here: null until a listener is set.
     */
    fun getGooglePreRegisterListener(): GooglePreRegisterListener? {
        return googlePreRegisterListener
    }

    fun setGooglePurchaseCallback(googlePurchaseCallback: GooglePurchaseCallback) {
        this.googlePurchaseCallback = googlePurchaseCallback
    }

    fun getGooglePurchaseCallback(): GooglePurchaseCallback {
        // Empty four-argument lambda when unset, so purchase results are dropped.
        return googlePurchaseCallback ?: GooglePurchaseCallback { _, _, _, _ ->

        }
    }
    //------------------------- Google Purchase END ------------------------//

    //------------------------- Trace START ------------------------//
    fun setSwitchAccountEventTraceListener(switchAccountEventTraceListener: SwitchAccountEventTraceListener?) {
        this.switchAccountEventTraceListener = switchAccountEventTraceListener
    }

    fun getSwitchAccountEventTraceListener(): SwitchAccountEventTraceListener? {
        // Declared nullable, yet never null: an empty lambda stands in when unset or cleared with
        // null.
        return switchAccountEventTraceListener ?: SwitchAccountEventTraceListener { event, data ->

        }
    }

    fun setLoginEventTraceListener(loginEventTraceListener: LoginEventTraceListener) {
        this.loginEventTraceListener = loginEventTraceListener
    }

    fun getLoginEventTraceListener(): LoginEventTraceListener {
        // Empty lambda when unset, so login trace events are dropped.
        return loginEventTraceListener ?: LoginEventTraceListener { event, data ->

        }
    }
    //------------------------- Trace END ------------------------//

}
