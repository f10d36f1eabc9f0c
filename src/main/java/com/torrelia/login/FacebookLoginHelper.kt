/*
 * Wraps the Facebook SDK login for one listener. login registers a callback on the shared
 * LoginManager and opens the login with the public_profile permission only. The result arrives
 * only once the host activity forwards its onActivityResult through this helper to the
 * CallbackManager. attach, init and setListener are one setter, so the last listener set receives
 * the results.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.Profile
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

/**
 * Facebook sign-in ("6") for the login pages, the Facebook login screen, the bind check and the
 * logout: the result goes to the listener as onSuccess(Facebook user id, name, access token, "", "6"),
 * onCancel("6") or onError("6", message).
 */
class FacebookLoginHelper {

    /**
     * Owned by this helper; only results passed to onActivityResult below reach the callback
     * registered in login.
     */
    private val callbackManager = CallbackManager.Factory.create()
    private var listener: LoginListener2? = null

    fun attach(listener: LoginListener2) {
        this.listener = listener
    }

    fun init(listener: LoginListener2) = attach(listener)

    fun setListener(listener: LoginListener2) = attach(listener)

    fun login(activity: Activity?) {
        // Without an activity the call does nothing, and the listener hears nothing.
        if (activity == null) {
            return
        }
        LoginManager.getInstance().registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val token = result.accessToken
                // The name comes from the SDK's current profile and is an empty string when no
                // profile is loaded.
                listener?.onSuccess(token.userId, Profile.getCurrentProfile()?.name ?: "", token.token, "", TYPE)
            }

            override fun onCancel() {
                listener?.onCancel(TYPE)
            }

            override fun onError(error: FacebookException) {
                listener?.onError(TYPE, error.message ?: "Facebook login failed")
            }
        })
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf("public_profile"))
    }

    fun start(activity: Activity) = login(activity)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        onActivityResult(requestCode, resultCode, data)

    /** Ends the Facebook session; the listener hears logout(). */
    fun logout() {
        Log.d("GSFacebookLogin", "logout")
        LoginManager.getInstance().logOut()
        // The listener hears logout even when no session existed.
        listener?.logout()
    }

    private companion object {
        const val TYPE = "6"
    }
}
