/*
 * Chains two Kakao calls: the account login, then, once a token arrives, the user lookup, ending
 * in exactly one listener call on every path. Holds no state; each call brings its own listener.
 */
package com.torrelia.login

import android.content.Context
import com.kakao.sdk.common.model.ClientError
import com.kakao.sdk.common.model.ClientErrorCause
import com.kakao.sdk.user.UserApiClient

/**
 * Kakao sign-in ("31") for the login page: a login with the Kakao account, then its user; the
 * result goes to the listener as onSuccess(Kakao user id, nickname, access token, "", "31"),
 * onCancel("31") or onError("31", message).
 */
object KakaoLoginHelper {
    private const val TYPE = "31"

    fun login(context: Context, listener: LoginListener2) {
        UserApiClient.instance.loginWithKakaoAccount(context) { token, error ->
            when {
                // A token alone is not enough: a failed user lookup is reported as an error.
                token != null -> UserApiClient.instance.me { user, meError ->
                    if (user != null) {
                        listener.onSuccess(user.id.toString(), user.nickname ?: "", token.accessToken, "", TYPE)
                    } else {
                        listener.onError(TYPE, meError?.message ?: "Kakao login failed")
                    }
                }
                // Only a client-side Cancelled error counts as a cancel.
                error is ClientError && error.reason == ClientErrorCause.Cancelled -> listener.onCancel(TYPE)
                else -> listener.onError(TYPE, error?.message ?: "Kakao login failed")
            }
        }
    }
}
