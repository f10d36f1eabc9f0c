/*
 * Runs a Google login that mirrors the Facebook flow but uses VerifyPresenter. onCreate shows
 * loading, then either requests a code for the stored raw token or starts GoogleLoginHelper's
 * interactive flow. VerifyPresenter callbacks and the helper listener end by reporting stateCode
 * 1, 2 or 3 to GameApp, or by opening HWLoginActivity. onActivityResult forwards to the helper, so
 * the helper instance must stay the same for the whole activity.
 */
package com.norlato.game.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.norlato.game.GameApp
import com.norlato.game.login.HWLoginActivity
import com.norlato.game.model.QGUserHolder
import com.norlato.game.mvp.MvpBaseActivity
import com.torrelia.login.AccountManager
import com.torrelia.login.GoogleLoginHelper
import com.torrelia.login.LoginListener2
import com.torrelia.login.VerifyPresenter

class GoogleLoginActivity : MvpBaseActivity<VerifyPresenter>(), VerifyPresenter.VerifyCallback {

    private val loginHelper = GoogleLoginHelper()

    companion object {
        fun launch(activity: Activity) =
                activity.startActivity(Intent(activity, GoogleLoginActivity::class.java))
    }

    /**
     * A sent code counts as a finished login, with the same stateCode 1 as onSubmitted.
     */
    override fun onCodeSent() {
        dismissLoading()
        val userHolder = QGUserHolder()
        userHolder.stateCode = 1
        GameApp.getInstance().onLoginFinished(userHolder)
        finish()
    }

    override fun onSubmitFailed(msg: String) {
        dismissLoading()
        finishWithResult(msg, false)
    }

    override fun onSubmitted() {
        dismissLoading()
        val userHolder = QGUserHolder()
        userHolder.stateCode = 1
        GameApp.getInstance().onLoginFinished(userHolder)
        finish()
    }

    /**
     * A failed code request with the saved token falls back to the interactive flow, and the
     * message is not shown.
     */
    override fun onCodeFailed(msg: String) {
        startLoginFlow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dismissLoading()
        loginHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading("")
        // Reuse the saved token unless auto login is turned off
        val kv = AccountManager.getInstance().localToken
        // Auto login needs the config to allow it and a stored entry with non-empty token and
        // rawToken. Otherwise control falls through to startLoginFlow.
        if (!GameApp.getInstance().config.noAutoLogin() && kv != null) {
            val token = kv.token
            val id = kv.rawToken
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(id)) {
                presenter.requestCode(id)
                return
            }
        }
        startLoginFlow()
    }

    private fun startLoginFlow() {
        // Unlike the Facebook helper, this one gets the activity along with the listener. Cancel
        // and error go straight to finishWithResult, which finishes the activity.
        loginHelper.setListener(this, object : LoginListener2() {
            override fun onCancel(openType: String) {
                super.onCancel(openType)
                finishWithResult("cancel", true)
            }

            override fun onError(openType: String, msg: String) {
                super.onError(openType, msg)
                finishWithResult(msg, false)
            }

            override fun onSubmit(value1: String?, value2: String?, value3: String?, value4: String?, value5: String?) {
                super.onSubmit(value1, value2, value3, value4, value5)
                showLoading("")
                // Only value1 to value3 are passed on. Loading stays visible until a
                // VerifyPresenter callback hides it.
                presenter.submitForm(value1, value2, value3)
            }
        })
        loginHelper.start(this)
    }

    private fun finishWithResult(message: String, cancelled: Boolean) {
        if (GameApp.getInstance().config.isNoLoginView) {
            val userHolder = QGUserHolder()
            // For example, cancelled true gives 2 and false gives 3. No message is attached here.
            userHolder.stateCode = if (cancelled) 2 else 3

            GameApp.getInstance().onLoginFinished(userHolder)
        } else {
            HWLoginActivity.launch(this, false)
        }
        finish()
    }

    override fun createPresenter(): VerifyPresenter {
        return VerifyPresenter(this)
    }
}
