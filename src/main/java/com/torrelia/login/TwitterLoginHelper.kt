/*
 * Runs Twitter sign-in through the Twitter SDK's TwitterAuthClient and reports the result to a
 * LoginListener2. attach stores the page's activity and listener, and init replaces only the
 * listener. login initialises Twitter with the host activity, reuses or creates one auth client,
 * and starts authorization. The authorization screen answers through the page, which must forward
 * its result to onActivityResult, where it reaches that same client. Before the first login there
 * is no client, so forwarded results are dropped.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterCore
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import com.twitter.sdk.android.core.identity.TwitterAuthClient

/**
 * Twitter sign-in ("10") for the login pages and the logout: the result goes to the listener as
 * onSuccess(Twitter user id, name, token, token secret, "10") or onError("10", message) (Twitter
 * reports a cancel as a failure too).
 */
class TwitterLoginHelper {

    private var activity: Activity? = null
    private var listener: LoginListener2? = null
    private var authClient: TwitterAuthClient? = null

    fun attach(activity: Activity, listener: LoginListener2) {
        this.activity = activity
        this.listener = listener
    }

    fun init(listener: LoginListener2) {
        this.listener = listener
    }

    fun login(activity: Activity?) {
        // With no activity passed in or stored, login returns without any listener call.
        val host = activity ?: this.activity ?: return
        Twitter.initialize(host)
        // The client is kept, so onActivityResult reaches the one that started the authorization.
        val client = authClient ?: TwitterAuthClient().also { authClient = it }
        client.authorize(host, object : Callback<TwitterSession>() {
            override fun success(result: Result<TwitterSession>) {
                val session = result.data
                listener?.onSuccess(session.userId.toString(), session.userName ?: "", session.authToken.token,
                    session.authToken.secret, TYPE)
            }

            override fun failure(exception: TwitterException) {
                listener?.onError(TYPE, exception.message ?: "Twitter login failed")
            }
        })
    }

    /** The page's activity result, for Twitter's authorization screen. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        authClient?.onActivityResult(requestCode, resultCode, data)
    }

    /** Ends the Twitter session; the listener hears logout(). */
    fun logout() {
        Log.d("GSTwitterLogin", "logout")
        TwitterCore.getInstance().sessionManager.clearActiveSession()
        listener?.logout()
    }

    private companion object {
        const val TYPE = "10"
    }
}
