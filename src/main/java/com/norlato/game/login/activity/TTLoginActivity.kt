/*
 * Signs the player in with a stored token when possible, and otherwise by starting
 * TiktokLoginActivity and reading its result in onActivityResult. onCreate sends the stored raw
 * token to AccountPresenter.sendVerifyCode if auto login is allowed and both token fields are
 * non-empty. A failed verification opens TiktokLoginActivity. An OK result under request code 1024
 * is registered with the presenter, and presenter success reports QGUserHolder state code 1 to
 * GameApp. Cancel and other results go through completeLogin.
 */
package com.norlato.game.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.norlato.game.GameApp
import com.norlato.game.login.HWLoginActivity
import com.norlato.game.model.QGUserHolder
import com.norlato.game.mvp.MvpBaseActivity
import com.torrelia.login.AccountManager
import com.torrelia.login.AccountPresenter
import com.sdk.login.TiktokLoginActivity

class TTLoginActivity : MvpBaseActivity<AccountPresenter>(), AccountPresenter.AccountView {

    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, TTLoginActivity::class.java))
        }
    }

    /**
     * Maps cancel to code 2 and failure to code 3 when isNoLoginView is set. Otherwise it starts
     * HWLoginActivity with false. It always finishes the activity.
     */
    private fun completeLogin(reason: String, cancelOrFail: Boolean) {
        if (GameApp.getInstance().getConfig().isNoLoginView()) {
            val holder = QGUserHolder()
            holder.setStateCode(if (cancelOrFail) 2 else 3)
            GameApp.getInstance().onLoginFinished(holder)
        } else {
            HWLoginActivity.start(this, false)
        }

        finish()
    }

    override fun createPresenter(): AccountPresenter {
        return AccountPresenter(this)
    }

    /**
     * Both this and onRegistered end a successful login with code 1.
     */
    override fun onSuccess2() {
        dismissLoading()

        val holder = QGUserHolder()
        holder.setStateCode(1)
        GameApp.getInstance().onLoginFinished(holder)

        finish()
    }

    /**
     * The message is treated as a failure, so it becomes code 3 on the no-login-view path.
     */
    override fun onFailure(msg: String) {
        dismissLoading()
        completeLogin(msg, false)
    }

    override fun onRegistered() {
        dismissLoading()

        val holder = QGUserHolder()
        holder.setStateCode(1)
        GameApp.getInstance().onLoginFinished(holder)

        finish()
    }

    /**
     * Verification of the stored token failed, so the TikTok login screen is opened.
     */
    override fun onSendCodeFailure(msg: String) {
        TiktokLoginActivity.start(this)
    }

    /**
     * The spinner from onCreate is dismissed for every result, including request codes not handled
     * below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        dismissLoading()

        when (requestCode) {
            // Only request code 1024 is acted on. Any other code falls through the when with no
            // effect.
            1024 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // If data is null or either extra is missing, the value is null and is
                        // passed on as is.
                        val accessToken = data?.getStringExtra("Access_Token")
                        val codeVerifier = data?.getStringExtra("Code_Verifier")
                        // Log.d's return value is not used; also just runs the registration after
                        // the log call. The registration sends the literal string "null" as uid,
                        // an empty user name, the access token, and the code verifier in the app
                        // token slot.
                        Log.d("GSTTLoginAct", "tiktok login success").also {
                            showLoading("")
                            // "27" is the TikTok platform type code
                            mvpPresenter.register(
                                "27",
                                "null",
                                "",
                                accessToken,
                                codeVerifier)
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        completeLogin("cancel", true)
                    }
                    else -> {
                        // A null intent or a missing "error" extra gives an empty reason.
                        val reason = data?.getStringExtra("error") ?: ""
                        completeLogin(reason, false)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoading("")

        val localToken = AccountManager.getInstance().getLocalToken()

        // Without a saved token, or with auto login off, the TikTok screen opens straight away.
        if (GameApp.getInstance().getConfig().noAutoLogin() || localToken == null) {
            TiktokLoginActivity.start(this)
            return
        }

        val signature: String? = localToken.token
        val raw: String? = localToken.rawToken

        // isEmpty covers null too, which is what keeps raw!! from throwing.
        if (TextUtils.isEmpty(signature) || TextUtils.isEmpty(raw)) {
            TiktokLoginActivity.start(this)
            return
        }

        mvpPresenter.sendVerifyCode(raw!!)
    }

}
