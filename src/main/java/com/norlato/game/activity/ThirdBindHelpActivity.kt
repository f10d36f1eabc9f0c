package com.norlato.game.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.norlato.game.base.BaseActivity
import com.torrelia.login.AccountApi
import com.torrelia.login.AccountManager2
import com.torrelia.login.CodedException
import com.torrelia.login.FacebookLoginHelper
import com.torrelia.login.GoogleLoginHelper
import com.torrelia.login.LoginListener2
import com.torrelia.login.PlayGamesManager
import com.torrelia.login.ResponseCallback
import org.json.JSONObject

/**
 * The third-party bind screen AccountUiActions starts (extras "type" bind or unbind, "openType";
 * request 507): a bind signs in with the provider and binds that account to the logged-in one on
 * the server, an unbind unbinds the login type there; the user's bindInfo follows the server's
 * answer. Success sets AccountManager2's bind flag and ends RESULT_OK; a failure shows its
 * message and ends RESULT_FAILED; a cancelled sign-in, or a type without a sign-in here (joined
 * by issue 7), ends RESULT_CANCELED.
 */
class ThirdBindHelpActivity : BaseActivity() {

    private val openType by lazy { intent.getStringExtra("openType") ?: "" }
    private val facebookHelper by lazy { FacebookLoginHelper().apply { attach(signIn) } }
    private val googleHelper by lazy { GoogleLoginHelper().apply { attach(this@ThirdBindHelpActivity, signIn) } }

    private val signIn = object : LoginListener2() {
        override fun onSuccess(uid: String?, userName: String?, accessToken: String?, appToken: String?, openType: String?) {
            AccountApi.bindThirdParty(this@ThirdBindHelpActivity.openType, uid ?: "", accessToken ?: "", appToken ?: "", done)
        }

        override fun onCancel(openType: String) {
            dismissLoading()
            finishWithCancel()
        }

        override fun onError(openType: String, msg: String) = failed(msg)
    }

    private val done = object : ResponseCallback<JSONObject> {
        override fun onSuccess(result: JSONObject) {
            dismissLoading()
            AccountManager2.setBindFlag(true)
            finishWithOK()
        }

        override fun onFailed(error: CodedException) = failed(error.errorMessage)
    }

    private fun failed(msg: String) {
        dismissLoading()
        showToast(msg)
        finishWithFail(msg)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading("")
        if (intent.getStringExtra("type") == "unbind") {
            AccountApi.unbindThirdParty(openType, done)
            return
        }
        when (openType) {
            "6" -> facebookHelper.login(this)
            "8" -> googleHelper.login(this)
            "17" -> PlayGamesManager.signIn(this, signIn)
            else -> {
                Log.w("GSThirdBind", "no sign-in to bind $openType")
                finishWithCancel()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (openType) {
            "6" -> facebookHelper.onActivityResult(requestCode, resultCode, data)
            "8" -> googleHelper.onActivityResult(requestCode, resultCode, data)
        }
    }
}
