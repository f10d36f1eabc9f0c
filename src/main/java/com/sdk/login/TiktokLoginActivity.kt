/*
 * Runs TikTok's PKCE login in its own activity. The caller starts it with start. onCreate sends
 * one authorization request built from the configured client key and redirect URI.
 * onActivityResult turns TikTok's answer into one of three finishes. The verifier sent with the
 * request is the same one handed back beside the code, so the two can be used together afterwards.
 */
package com.sdk.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.norlato.game.base.BaseActivity
import com.tiktok.open.sdk.auth.AuthApi
import com.tiktok.open.sdk.auth.AuthRequest
import com.tiktok.open.sdk.auth.utils.PKCEUtils
import com.torrelia.login.ConfigReader

/**
 * TikTok's authorization for the login page and the TikTok login screen (TTLoginActivity), with the
 * app's client (meta-data TikTok_Client_Key, TikTok_Redirect_Uri): started for request 1024, it asks
 * TikTok for an authorization code (PKCE) and answers with the extras "Access_Token" (the code) and
 * "Code_Verifier", a cancel, or a failure ("error").
 */
class TiktokLoginActivity : BaseActivity() {

    private val authApi by lazy { AuthApi(this) }
    /**
     * Generated on first use and then kept for this activity instance, so authorize and the result
     * extras get the same value.
     */
    private val codeVerifier by lazy { PKCEUtils.generateCodeVerifier() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first creation. A recreated activity waits for the pending answer instead of
        // opening TikTok a second time.
        if (savedInstanceState == null) {
            authApi.authorize(AuthRequest(ConfigReader.readString(this, "TikTok_Client_Key"), "user.info.basic",
                redirectUri(), codeVerifier))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val response = authApi.getAuthResponseFromIntent(data, redirectUri())
        when {
            // No answer at all counts as a cancel, just like TikTok's own cancel code. Any other
            // answer without a code is a failure and carries errorMsg.
            response == null || response.errorCode == USER_CANCELLED -> finishWithCancel()
            !response.authCode.isNullOrEmpty() ->
                finishWithOK(Intent().putExtra("Access_Token", response.authCode).putExtra("Code_Verifier", codeVerifier))
            else -> finishWithFail(response.errorMsg)
        }
    }

    private fun redirectUri() = ConfigReader.readString(this, "TikTok_Redirect_Uri")

    companion object {
        /** TikTok's error code of an authorization the user cancelled. */
        private const val USER_CANCELLED = -2

        fun start(activity: Activity) {
            activity.startActivityForResult(Intent(activity, TiktokLoginActivity::class.java), 1024)
        }
    }
}
