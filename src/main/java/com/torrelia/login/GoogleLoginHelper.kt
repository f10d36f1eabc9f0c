/*
 * Drives Google Sign-In for one activity and listener. login builds or reuses a GoogleSignInClient
 * and launches its sign-in intent, and onActivityResult turns the returned intent into one
 * listener call. The activity and client are cached, so the client is built once for whichever
 * activity came first and is reused by later logins and by logout.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException

/**
 * Google sign-in ("8") for the login pages, the Google login screen, the bind check and the
 * logout: the sign-in screen's result (request 9001, passed on by the activity's
 * onActivityResult) goes to the listener as onSuccess(Google account id, name, id token, "", "8"),
 * onCancel("8") or onError("8", message).
 */
class GoogleLoginHelper {

    private var activity: Activity? = null
    private var listener: LoginListener2? = null
    /**
     * Built lazily by prepare and kept for later logins and logout.
     */
    private var client: GoogleSignInClient? = null

    fun attach(activity: Activity, listener: LoginListener2) {
        this.activity = activity
        this.listener = listener
    }

    fun init(activity: Activity, listener: LoginListener2) = attach(activity, listener)

    fun setListener(activity: Activity, listener: LoginListener2) = attach(activity, listener)

    /** Makes the sign-in client (account id, e-mail) for the attached activity. */
    fun prepare(): GoogleSignInClient {
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestId().requestEmail().build()
        // Needs an activity from attach or login first; with none, the !! throws, and logout
        // reaches here when no client exists yet.
        return GoogleSignIn.getClient(activity!!, options).also { client = it }
    }

    fun login(activity: Activity?) {
        // The argument wins over the attached activity; with neither, nothing happens.
        val host = activity ?: this.activity ?: return
        if (this.activity == null) {
            // An attached activity is never replaced, so the cached client stays tied to the first
            // one.
            this.activity = host
        }
        host.startActivityForResult((client ?: prepare()).signInIntent, REQUEST_SIGN_IN)
    }

    fun start(activity: Activity) = login(activity)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other requests are ignored, so every onActivityResult can be passed through
        // here.
        if (requestCode != REQUEST_SIGN_IN) {
            return
        }
        // resultCode is not consulted; the task built from the returned intent decides between
        // success, cancel and error.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        if (task.isSuccessful) {
            val account = task.result
            // A missing id, name or token becomes an empty string.
            listener?.onSuccess(account.id ?: "", account.displayName ?: "", account.idToken ?: "", "", TYPE)
            return
        }
        val error = task.exception
        // Only the SIGN_IN_CANCELLED status counts as a cancel; any other failure, including a
        // null exception, is an error.
        if (error is ApiException && error.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
            listener?.onCancel(TYPE)
        } else {
            listener?.onError(TYPE, error?.message ?: "Google sign-in failed")
        }
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
        onActivityResult(requestCode, resultCode, data)

    /** Signs the Google account out; the listener hears logout(). */
    fun logout() {
        Log.d("GSGoogleLogin", "logout")
        (client ?: prepare()).signOut()
        listener?.logout()
    }

    private companion object {
        const val TYPE = "8"
        const val REQUEST_SIGN_IN = 9001
    }
}
