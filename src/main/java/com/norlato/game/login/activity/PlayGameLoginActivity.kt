/*
 * Runs the same token-first sign-in flow as the other login screens, with PlayGamesManager.signIn
 * as the interactive fallback. onCreate verifies a stored raw token through AccountPresenter when
 * auto login is allowed and both token parts are present. Otherwise it calls launchLogin. A
 * successful Play Games result is registered through the presenter. Success callbacks report
 * QGUserHolder state code 1, and cancel or error results go through completeLogin.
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
import com.torrelia.login.LoginListener2
import com.torrelia.login.PlayGamesManager

class PlayGameLoginActivity : MvpBaseActivity<AccountPresenter>(), AccountPresenter.AccountView {

    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PlayGameLoginActivity::class.java))
        }
    }

    /**
     * Each call passes a fresh listener to PlayGamesManager.signIn. It is called from onCreate and
     * again when verification fails.
     */
    private fun launchLogin() {
        PlayGamesManager.signIn(this, object : LoginListener2(){

            override fun onCancel(openType: String) {
                super.onCancel(openType)
                // Cancel is marked with true so the no-login-view path reports code 2.
                completeLogin("cancel",true)
            }

            override fun onError(openType: String, message: String) {
                super.onError(openType, message)
                completeLogin(message,false)
            }

            override fun onSuccess(uid: String?, userName: String?, accessToken: String?, appToken: String?, openType: String?) {
                super.onSuccess(uid, userName, accessToken, appToken, openType)

                // The loading shown here is dismissed by whichever of onSuccess2, onRegistered or
                // onFailure the presenter calls.
                showLoading("")
                mvpPresenter.register(openType, uid, userName, accessToken, appToken)
            }

        })
    }

    /**
     * When isNoLoginView is true, cancel gives code 2 and error gives 3. When it is false,
     * HWLoginActivity opens instead. Both paths finish this activity.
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
     * Same outcome as onRegistered: dismiss loading, report code 1, finish.
     */
    override fun onSuccess2() {
        dismissLoading()

        val holder = QGUserHolder()
        holder.setStateCode(1)
        GameApp.getInstance().onLoginFinished(holder)

        finish()
    }

    /**
     * A presenter failure counts as an error, not a cancel, so it maps to code 3 when no login
     * view is used.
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

    override fun onSendCodeFailure(msg: String) {
        // If the stored token could not be verified, the player signs in interactively.
        launchLogin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        showLoading("")

        val localToken = AccountManager.getInstance().getLocalToken()

        // With no saved token, or with auto login disabled by config, verification is skipped.
        if (GameApp.getInstance().getConfig().noAutoLogin() || localToken == null) {
            launchLogin()
            return
        }

        val signature: String? = localToken.token
        val raw: String? = localToken.rawToken

        // isEmpty is true for null as well, so raw!! below is reached only with a non-empty
        // string.
        if (TextUtils.isEmpty(signature) || TextUtils.isEmpty(raw)) {
            launchLogin()
            return
        }

        mvpPresenter.sendVerifyCode(raw!!)
    }

}
