/*
 * Runs Naver's OAuth login against whichever activity is given or attached and maps the handler's
 * outcome to exactly one listener call. The listener is read when the result arrives, so the
 * latest one set receives it.
 */
package com.torrelia.login

import android.app.Activity
import android.util.Log
import com.nhn.android.naverlogin.OAuthLogin
import com.nhn.android.naverlogin.OAuthLoginHandler
import com.nhn.android.naverlogin.data.OAuthErrorCode
import com.norlato.game.GameApp

/**
 * Naver sign-in ("9"; the login page's Naver button and the logout know it by this name): the
 * result goes to the listener as onSuccess("null", "", access token, "", "9") (Naver names the
 * account only through its profile API, so the server goes by the token), onCancel("9") or
 * onError("9", message).
 */
class GuestLoginHelper {

    private var activity: Activity? = null
    private var listener: LoginListener2? = null

    fun attach(activity: Activity, listener: LoginListener2) {
        this.activity = activity
        this.listener = listener
    }

    /**
     * Sets only the listener; the activity must then come through login's argument.
     */
    fun init(listener: LoginListener2) {
        this.listener = listener
    }

    /** Naver's login with the app's client (meta-data Naver_Client_ID, Naver_Client_Secret). */
    fun login(activity: Activity?) {
        // The given activity wins over the attached one and is not stored.
        val host = activity ?: this.activity ?: return
        val naver = OAuthLogin.getInstance()
        // The Naver client is initialised again on every login, with the id and secret from the
        // app's meta-data and the app label as the client name.
        naver.init(host, ConfigReader.readString(host, "Naver_Client_ID"), ConfigReader.readString(host, "Naver_Client_Secret"),
            host.applicationInfo.loadLabel(host.packageManager).toString())
        naver.startOauthLoginActivity(host, object : OAuthLoginHandler() {
            override fun run(success: Boolean) {
                when {
                    // The user id is the literal string "null", not a null reference; a missing
                    // token becomes an empty string.
                    success -> listener?.onSuccess("null", "", naver.getAccessToken(host) ?: "", "", TYPE)
                    // A cancel is told apart from other failures only by the last error code.
                    naver.getLastErrorCode(host) == OAuthErrorCode.CLIENT_USER_CANCEL -> listener?.onCancel(TYPE)
                    else -> listener?.onError(TYPE, naver.getLastErrorDesc(host) ?: "Naver login failed")
                }
            }
        })
    }

    /** Ends the Naver session; the listener hears logout(). */
    fun logout() {
        Log.d("GSNaverLogin", "logout")
        OAuthLogin.getInstance().logout(GameApp.getInstance().context)
        listener?.logout()
    }

    private companion object {
        const val TYPE = "9"
    }
}
