/*
 * Runs one bind or unbind of a third-party login type, then closes. onCreate shows a loading state
 * and then does one of two things: it asks AccountApi to unbind openType, or it starts that type's
 * sign-in. Every sign-in route ends in the shared signIn listener, and its success sends the
 * provider's ids to AccountApi.bindThirdParty. Both server calls answer through done. Sign-ins
 * that return as activity results are sent back to their helper by openType in onActivityResult.
 */
package com.norlato.game.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.norlato.game.base.BaseActivity
import com.norlato.game.thirdlogin.TGLoginActivity
import com.norlato.game.thirdlogin.VKLoginHelper
import com.torrelia.login.AccountApi
import com.torrelia.login.AccountManager2
import com.torrelia.login.AppleLoginHelper
import com.torrelia.login.CodedException
import com.torrelia.login.FacebookLoginHelper
import com.torrelia.login.GoogleLoginHelper
import com.torrelia.login.GuestLoginHelper
import com.torrelia.login.KakaoLoginHelper
import com.torrelia.login.LineLoginHelper
import com.torrelia.login.LoginListener2
import com.torrelia.login.PlayGamesManager
import com.torrelia.login.ResponseCallback
import com.torrelia.login.TapLoginManager
import com.torrelia.login.TiktokLoginHelper
import com.torrelia.login.TwitterLoginHelper
import org.json.JSONObject

/**
 * The third-party bind screen AccountUiActions starts (extras "type" bind or unbind, "openType";
 * request 507): a bind signs in with the provider and binds that account to the logged-in one on
 * the server, an unbind unbinds the login type there; the user's bindInfo follows the server's
 * answer. Success sets AccountManager2's bind flag and ends RESULT_OK; a failure shows its
 * message and ends RESULT_FAILED; a cancelled sign-in, or a type without a sign-in here, ends
 * RESULT_CANCELED.
 */
class ThirdBindHelpActivity : BaseActivity() {

    /**
     * Read once, on first use. A missing extra becomes an empty string, which matches no branch in
     * onCreate, so the screen ends cancelled.
     */
    private val openType by lazy { intent.getStringExtra("openType") ?: "" }
    /**
     * These three helpers are fields, not locals, because onActivityResult must reach the same
     * instance that started the sign-in. They are lazy, so a helper is built only when its own
     * type is used, and signIn is already assigned by the time it is read.
     */
    private val facebookHelper by lazy { FacebookLoginHelper().apply { attach(signIn) } }
    private val googleHelper by lazy { GoogleLoginHelper().apply { attach(this@ThirdBindHelpActivity, signIn) } }
    private val twitterHelper by lazy { TwitterLoginHelper().apply { attach(this@ThirdBindHelpActivity, signIn) } }

    /**
     * Declared after the lazy helpers. Eager helpers would read signIn here before it is assigned.
     * The lazy helpers first read it inside onCreate, when it is set.
     */
    private val signIn = object : LoginListener2() {
        override fun onSuccess(uid: String?, userName: String?, accessToken: String?, appToken: String?, openType: String?) {
            // Binds under this screen's own openType, not the one the provider reports. Missing
            // ids are sent as empty strings.
            AccountApi.bindThirdParty(this@ThirdBindHelpActivity.openType, uid ?: "", accessToken ?: "", appToken ?: "", done)
        }

        override fun onCancel(openType: String) {
            dismissLoading()
            finishWithCancel()
        }

        override fun onError(openType: String, msg: String) = failed(msg)
    }

    /**
     * Answers both the bind and the unbind. signIn only reads this field when a sign-in succeeds,
     * long after construction.
     */
    private val done = object : ResponseCallback<JSONObject> {
        override fun onSuccess(result: JSONObject) {
            dismissLoading()
            // The same flag is set after an unbind as after a bind.
            AccountManager2.setBindFlag(true)
            finishWithOK()
        }

        override fun onFailed(error: CodedException) = failed(error.errorMessage)
    }

    /**
     * The one failure ending: the message is both shown as a toast and returned with the failed
     * result.
     */
    private fun failed(msg: String) {
        dismissLoading()
        showToast(msg)
        finishWithFail(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading("")
        // Any other value, including a missing extra, is treated as a bind.
        if (intent.getStringExtra("type") == "unbind") {
            AccountApi.unbindThirdParty(openType, done)
            // The return keeps the sign-in switch below from also running for an unbind.
            return
        }
        // Where a helper is given signIn, it answers through that listener directly. Types 14, 27
        // and 32 answer through onActivityResult instead.
        when (openType) {
            "6" -> facebookHelper.login(this)
            "8" -> googleHelper.login(this)
            "17" -> PlayGamesManager.signIn(this, signIn)
            "9" -> GuestLoginHelper().apply { attach(this@ThirdBindHelpActivity, signIn) }.login(this)
            "10" -> twitterHelper.login(this)
            "11" -> LineLoginHelper().apply { attach(this@ThirdBindHelpActivity, signIn) }.login(this)
            "14" -> VKLoginHelper.launch(this)
            "16" -> AppleLoginHelper().apply { attach(signIn) }.login(this)
            "21" -> TapLoginManager().login(this, signIn)
            "27" -> TiktokLoginHelper.start(this)
            "31" -> KakaoLoginHelper.login(this, signIn)
            "32" -> TGLoginActivity.start(this)
            else -> {
                // An openType with no branch, the empty one included, ends as cancelled, not
                // failed.
                Log.w("GSThirdBind", "no sign-in to bind $openType")
                finishWithCancel()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only types whose sign-in returns as an activity result are listed. A result that arrives
        // for any other openType is ignored.
        when (openType) {
            "6" -> facebookHelper.onActivityResult(requestCode, resultCode, data)
            "8" -> googleHelper.onActivityResult(requestCode, resultCode, data)
            "10" -> twitterHelper.onActivityResult(requestCode, resultCode, data)
            "14" -> if (requestCode == 1211) onScreenResult(resultCode, data, data?.getLongExtra("uid", -1L).toString(),
                data?.getStringExtra("token"), "")
            "27" -> if (requestCode == 1024) onScreenResult(resultCode, data, "null", data?.getStringExtra("Access_Token"),
                data?.getStringExtra("Code_Verifier"))
            "32" -> TGLoginActivity.handleResult(requestCode, resultCode, data, signIn)
        }
    }

    /** A sign-in screen's answer (VK's, TikTok's), read as the login page reads it. */
    private fun onScreenResult(resultCode: Int, data: Intent?, uid: String, token: String?, appToken: String?) {
        // OK becomes onSuccess with an empty user name, and CANCELED becomes onCancel. Any other
        // code becomes onError with the screen's "error" extra, or an empty message.
        when (resultCode) {
            RESULT_OK -> signIn.onSuccess(uid, "", token, appToken, openType)
            RESULT_CANCELED -> signIn.onCancel(openType)
            else -> signIn.onError(openType, data?.getStringExtra("error") ?: "")
        }
    }
}
