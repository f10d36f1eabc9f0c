/*
 * Starts a Firebase web sign-in with the apple.com OAuth provider and reports the outcome to the
 * one attached listener. attach must come before login. Results that arrive while no listener is
 * attached are dropped, and a later attach replaces the earlier listener.
 */
package com.torrelia.login

import android.app.Activity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider

/**
 * Sign in with Apple ("16") through Firebase Authentication, for the login pages: the result goes
 * to the listener as onSuccess(Firebase user id, name, Apple's ID token, "", "16"), onCancel("16")
 * or onError("16", message). Firebase answers the sign-in itself, without an activity result.
 */
class AppleLoginHelper {

    private var listener: LoginListener2? = null

    fun attach(listener: LoginListener2) {
        this.listener = listener
    }

    /**
     * A null activity ends the call at once, with no callback of any kind.
     */
    fun login(activity: Activity?) {
        if (activity == null) {
            return
        }
        // On success, a missing user field or a credential that is not an OAuthCredential becomes
        // an empty string, so onSuccess always gets non-null text.
        FirebaseAuth.getInstance().startActivityForSignInWithProvider(activity, OAuthProvider.newBuilder("apple.com").build())
            .addOnSuccessListener { result ->
                listener?.onSuccess(result.user?.uid ?: "", result.user?.displayName ?: "",
                    (result.credential as? OAuthCredential)?.idToken ?: "", "", TYPE)
            }
            .addOnFailureListener { e ->
                if (e is FirebaseAuthException && e.errorCode == "ERROR_WEB_CONTEXT_CANCELED") {
                    // Only this Firebase error code counts as the user closing the web flow. Every
                    // other failure, including other FirebaseAuthException codes, goes to onError.
                    listener?.onCancel(TYPE)
                } else {
                    listener?.onError(TYPE, e.message ?: "Apple sign-in failed")
                }
            }
    }

    private companion object {
        const val TYPE = "16"
    }
}
