/*
 * Runs the Facebook login screen and ends in one of two ways: it reports a QGUserHolder to
 * GameApp, or it hands off to HWLoginActivity. In onCreate it shows a loading indicator, then
 * either asks the presenter for a code using the stored raw token or starts the helper's
 * interactive flow. The presenter callbacks and the helper listener both lead to a finish, with
 * stateCode 1 for success, 2 for cancel and 3 for error. onActivityResult passes results on to the
 * same helper instance that was started.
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
import com.torrelia.login.FacebookLoginHelper
import com.sdk.login.FacebookLoginPresenter
import com.torrelia.login.LoginListener2

class FacebookLoginActivity : MvpBaseActivity<FacebookLoginPresenter>(), FacebookLoginPresenter.LoginCallback {

    /**
     * Kept as a field so that onActivityResult reaches the same helper that startLoginFlow set a
     * listener on and started.
     */
    private val loginHelper = FacebookLoginHelper()

    companion object {
        fun launch(activity: Activity) =
                activity.startActivity(Intent(activity, FacebookLoginActivity::class.java))
    }

    override fun createPresenter(): FacebookLoginPresenter = FacebookLoginPresenter(this)

    override fun onLoginComplete() {
        dismissLoading()
        val userHolder = QGUserHolder()
        userHolder.stateCode = 1
        GameApp.getInstance().onLoginFinished(userHolder)
        finish()
    }

    override fun onLoginError(msg: String) {
        dismissLoading()
        finishWithResult(msg, false)
    }

    override fun onLoginSucceeded() {
        dismissLoading()
        val userHolder = QGUserHolder()
        userHolder.stateCode = 1
        GameApp.getInstance().onLoginFinished(userHolder)
        finish()
    }

    /**
     * A failed token-based request falls back to the interactive flow, and msg is dropped.
     */
    override fun onAuthRequired(msg: String) {
        startLoginFlow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The loading indicator is hidden before the helper sees the result, so later callbacks
        // may show it again.
        dismissLoading()
        loginHelper.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLoading("")
        // Reuse the saved token unless auto login is turned off
        val kv = AccountManager.getInstance().localToken
        // Both token and rawToken must be non-empty. For example, token "a" with an empty rawToken
        // skips the presenter and goes to startLoginFlow.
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
        loginHelper.setListener(object : LoginListener2() {
            override fun onCancel(openType: String) {
                super.onCancel(openType)
                finishWithResult("cancel", true)
                finish()
            }

            override fun onError(openType: String, msg: String) {
                super.onError(openType, msg)
                finishWithResult(msg, false)
                finish()
            }

            override fun onSubmit(value1: String?, value2: String?, value3: String?, value4: String?, value5: String?) {
                super.onSubmit(value1, value2, value3, value4, value5)
                showLoading("")
                // Only the first three submitted values reach the presenter. The loading shown
                // here is hidden by the presenter's callbacks.
                presenter.submitForm(value1, value2, value3)
            }
        })
        loginHelper.start(this)
    }

    /**
     * When isNoLoginView is set, a cancel reports stateCode 2 and an error reports 3 with the
     * message. Otherwise HWLoginActivity is opened with false, and this activity finishes in both
     * cases.
     */
    private fun finishWithResult(message: String, cancelled: Boolean) {
        if (GameApp.getInstance().config.isNoLoginView) {
            val userHolder = QGUserHolder()
            if (cancelled) {
                userHolder.stateCode = 2
            } else {
                userHolder.stateCode = 3
                userHolder.msg = message
            }
            GameApp.getInstance().onLoginFinished(userHolder)
        } else {
            HWLoginActivity.launch(this, false)
        }
        finish()
    }

}
