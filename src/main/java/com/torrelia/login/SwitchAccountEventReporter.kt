/*
 * Forwards account-switch and login progress events to the optional trace listener held by
 * CallbackRegistry, logging each one under the SwitchAccountEvent tag first. Each report method
 * maps one step to a LoginEvent constant plus a short message. The steps are a click, the start or
 * end of a guest, email, Facebook or Google login, a password reset, or third-party auth. The
 * listener is fetched on every call and skipped by the safe call when absent, so reports made
 * before registration are only logged, never queued. Most failure reports append the caller's
 * message after a comma.
 */
package com.torrelia.login

import android.util.Log
import com.norlato.game.listener.SwitchAccountEventTraceListener

object SwitchAccountEventReporter {
    /**
     * Shared log tag; the Log.d texts differ from the messages sent to the listener, so log output
     * and traced events cannot be matched by text.
     */
    private const val TAG = "SwitchAccountEvent"

    /**
     * The three reports after this one carry the SWITCH_END outcome events for cancel, failure and
     * success.
     */
    fun reportClickSwitchAccount() {
        Log.d(TAG, "click SwitchAccount")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.CLICK_SWITCH,
            "click switch btn",
        )
    }

    /**
     * Cancel of the whole switch flow, separate from the Facebook and Google cancel reports
     * further down.
     */
    fun reportSwitchLoginCancel() {
        Log.d(TAG, "switchLoginFinishWithCancel")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.SWITCH_END_WITH_CANCEL,
            "switch cancel",
        )
    }

    /**
     * Unlike the per-channel failure reports, the message is passed through unchanged with no
     * prefix and may be null.
     */
    fun reportSwitchLoginFailed(message: String?) {
        Log.d(TAG, "switchLoginFinishWithFail")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.SWITCH_END_WITH_FAILED,
            message,
        )
    }

    fun reportSwitchLoginSuccess() {
        Log.d(TAG, "switchLoginFinishWithSuccess")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.SWITCH_END_WITH_SUCCESS,
            "switch success",
        )
    }

    /**
     * Start reports for each login channel take no argument and always send fixed text.
     */
    fun reportGuestLoginStart() {
        Log.d(TAG, "switchGuestLoginStart")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.GUEST_LOGIN_START,
            "guest login start",
        )
    }

    fun reportEmailLoginStart() {
        Log.d(TAG, "switchEmailLoginStart")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.EMAIL_LOGIN_START,
            "email login start",
        )
    }

    fun reportFacebookLoginStart() {
        Log.d(TAG, "switchFbLoginStart")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_START,
            "facebook login start",
        )
    }

    fun reportGoogleLoginStart() {
        Log.d(TAG, "switchGoogleLoginStart")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_START,
            "google login start",
        )
    }

    /**
     * Example: message "timeout" reaches the listener as "guest login failed,timeout", with no
     * space after the comma; the email, Facebook, Google and password-reset failures build their
     * text the same way.
     */
    fun reportGuestLoginFailed(message: String) {
        Log.d(TAG, "switchGuestLoginFinishWithFail")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.GUEST_LOGIN_END_WITH_FAILED,
            "guest login failed,$message",
        )
    }

    fun reportEmailLoginFailed(message: String) {
        Log.d(TAG, "switchEmailLoginFinishWithFail")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.EMAIL_LOGIN_END_WITH_FAILED,
            "email login failed,$message",
        )
    }

    fun reportFacebookLoginFailed(message: String) {
        Log.d(TAG, "switchFbLoginFinishWithFail")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_END_WITH_FAILED,
            "facebook login failed,$message",
        )
    }

    fun reportGoogleLoginFailed(message: String) {
        Log.d(TAG, "switchGoogleLoginFinishWithFail")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_END_WITH_FAILED,
            "google login failed,$message",
        )
    }

    /**
     * Success reports mirror the start ones and also send fixed text, so nothing about the
     * logged-in account reaches the listener.
     */
    fun reportGuestLoginSuccess() {
        Log.d(TAG, "switchGuestLoginFinishWithSuccess")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.GUEST_LOGIN_END_WITH_SUCCESS,
            "guest login success",
        )
    }

    fun reportEmailLoginSuccess() {
        Log.d(TAG, "switchEmailLoginFinishWithSuccess")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.EMAIL_LOGIN_END_WITH_SUCCESS,
            "email login success",
        )
    }

    fun reportFacebookLoginSuccess() {
        Log.d(TAG, "switchFbLoginFinishWithSuccess")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_END_WITH_SUCCESS,
            "facebook login success",
        )
    }

    fun reportGoogleLoginSuccess() {
        Log.d(TAG, "switchGoogleLoginFinishWithSuccess")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_END_WITH_SUCCESS,
            "google login success",
        )
    }

    /**
     * Only Facebook and Google have cancel reports; guest and email logins report only start,
     * failure and success.
     */
    fun reportFacebookLoginCancel() {
        Log.d(TAG, "fbLoginFinishWithCancel")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_END_WITH_CANCEL,
            "facebook login cancel",
        )
    }

    fun reportGoogleLoginCancel() {
        Log.d(TAG, "switchGoogleLoginFinishWithCancel")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_END_WITH_CANCEL,
            "google login cancel",
        )
    }

    /**
     * Login-view display and the back press on it both carry fixed messages.
     */
    fun reportShowLoginView() {
        Log.d(TAG, "switch ShowLoginView")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.SHOW_LOGIN_VIEW,
            "show login view",
        )
    }

    fun reportLoginViewBack() {
        Log.d(TAG, "switchLoginViewOnBack")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.CLICK_VIEW_BACK,
            "click back",
        )
    }

    /**
     * Password reset has its own start, success and failure events, distinct from the login ones.
     */
    fun reportResetPasswordStart() {
        Log.d(TAG, "switch resetPasswordStart")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.RESET_PASSWORD_START,
            "reset password start",
        )
    }

    fun reportResetPasswordSuccess() {
        Log.d(TAG, "switch resetPasswordFinishWithSuccess")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.RESET_PASSWORD_END_WITH_SUCCESS,
            "reset password success",
        )
    }

    fun reportResetPasswordFailed(message: String) {
        Log.d(TAG, "switch resetPasswordFinishWithFail")
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(
            SwitchAccountEventTraceListener.LoginEvent.RESET_PASSWORD_END_WITH_FAILED,
            "reset password failed,$message",
        )
    }

    /**
     * loginType "6" selects the Facebook verify event, and any other string, including an unknown
     * type, falls to the Google one; for example "6" sends FACEBOOK_LOGIN_VERIFY_START, while "7"
     * sends GOOGLE_LOGIN_VERIFY_START.
     */
    fun reportThirdLoginAuthStart(loginType: String) {
        Log.d(TAG, "switchThreeLoginAuthStart:$loginType")
        val event = if (loginType == "6") {
            SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_START
        } else {
            SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_START
        }
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(event, "third login auth start")
    }

    /**
     * Same "6" test as the auth start; the loginType appears only in the log line, not in the
     * listener message.
     */
    fun reportThirdLoginAuthSuccess(loginType: String) {
        Log.d(TAG, "switch threeLoginAuthFinishWithSuccess:$loginType")
        val event = if (loginType == "6") {
            SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_SUCCESS
        } else {
            SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_SUCCESS
        }
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(event, "third login auth success")
    }

    /**
     * Same mapping again; the failure message follows the fixed prefix, so "denied" arrives as
     * "third login auth failed,denied".
     */
    fun reportThirdLoginAuthFailed(loginType: String, message: String) {
        Log.d(TAG, "switch threeLoginAuthFinishWithFail:$loginType")
        val event = if (loginType == "6") {
            SwitchAccountEventTraceListener.LoginEvent.FACEBOOK_LOGIN_VERIFY_FAILED
        } else {
            SwitchAccountEventTraceListener.LoginEvent.GOOGLE_LOGIN_VERIFY_FAILED
        }
        CallbackRegistry.getSwitchAccountEventTraceListener()?.onEvent(event, "third login auth failed,$message")
    }
}
