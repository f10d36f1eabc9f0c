/*
 * Signs the player in, first by checking a locally stored token and otherwise through
 * LineLoginHelper, then reports the result to GameApp as a QGUserHolder state code. onCreate reads
 * the token from AccountManager and either sends its raw part to AccountPresenter for verification
 * or starts the helper's interactive login. A failed verification also falls back to that login. A
 * successful helper login goes to AccountPresenter.register, and the presenter's success callbacks
 * report code 1. Cancel and error paths go through completeLogin.
 */
package com.norlato.game.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.norlato.game.GameApp
import com.norlato.game.login.HWLoginActivity
import com.norlato.game.model.QGUserHolder
import com.norlato.game.mvp.MvpBaseActivity
import com.torrelia.login.AccountManager
import com.torrelia.login.AccountPresenter
import com.torrelia.login.LineLoginHelper
import com.torrelia.login.LoginListener2

class Login11Activity : MvpBaseActivity<AccountPresenter>(), AccountPresenter.AccountView {

    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, Login11Activity::class.java))
        }
    }

    /**
     * The helper is built and its listener attached only on the first read of presenter, which
     * happens in onCreate or onSendCodeFailure, after the activity exists.
     */
    private val presenterLazy = lazy {
        LineLoginHelper().also {
            it.setup(this, object : LoginListener2() {

                override fun onCancel(openType: String) {
                    super.onCancel(openType)
                    // Passing true makes completeLogin report state code 2 instead of 3.
                    completeLogin("cancel", true)
                }

                override fun onError(openType: String, message: String) {
                    super.onError(openType, message)
                    completeLogin(message, false)
                }

                override fun onSuccess(uid: String?, userName: String?, accessToken: String?, appToken: String?, openType: String?) {
                    super.onSuccess(uid, userName, accessToken, appToken, openType)

                    // The spinner stays up until onSuccess2, onRegistered or onFailure dismisses
                    // it.
                    showLoading("")
                    mvpPresenter.register(openType, uid, userName, accessToken, appToken)
                }

            })
        }
    }
    private val presenter: LineLoginHelper by presenterLazy

    /**
     * With isNoLoginView set, the game is told directly, with cancelOrFail true giving code 2 and
     * false giving 3. Otherwise HWLoginActivity is started with false. Either branch then finishes
     * this screen.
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

    /**
     * The presenter gets this activity as its view, so its results arrive at the AccountView
     * overrides below.
     */
    override fun createPresenter(): AccountPresenter {
        return AccountPresenter(this)
    }

    /**
     * Reports code 1 and closes the screen, the same as onRegistered.
     */
    override fun onSuccess2() {
        dismissLoading()

        val holder = QGUserHolder()
        holder.setStateCode(1)
        GameApp.getInstance().onLoginFinished(holder)

        finish()
    }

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

    override fun onSendCodeFailure(msg: String) {
        // Stored-token verification failed, so the interactive login is started instead.
        presenter.login(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoading("")

        val localToken = AccountManager.getInstance().getLocalToken()

        // With auto login turned off or no saved token, the verification step is skipped entirely.
        if (GameApp.getInstance().getConfig().noAutoLogin() || localToken == null) {
            presenter.login(this)
            return
        }

        val signature: String? = localToken.token
        val raw: String? = localToken.rawToken

        // TextUtils.isEmpty treats null as empty, so past this check raw is non-null and
        // non-empty, and raw!! cannot throw.
        if (TextUtils.isEmpty(signature) || TextUtils.isEmpty(raw)) {
            presenter.login(this)
            return
        }

        mvpPresenter.sendVerifyCode(raw!!)
    }

}
