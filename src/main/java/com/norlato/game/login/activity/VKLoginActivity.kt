/*
 * Signs the player in with a stored token when possible, and otherwise through
 * VKLoginHelper.launch, whose result arrives in onActivityResult under request code 1211. onCreate
 * verifies the stored raw token through AccountPresenter when auto login is on and both token
 * fields are non-empty. If verification fails, VK login is launched. An OK result is registered
 * with the presenter, and presenter success reports QGUserHolder state code 1 to GameApp. Cancel
 * and error results go through completeLogin.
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
import com.norlato.game.thirdlogin.VKLoginHelper
import com.torrelia.login.AccountManager
import com.torrelia.login.AccountPresenter

class VKLoginActivity : MvpBaseActivity<AccountPresenter>(), AccountPresenter.AccountView {

    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, VKLoginActivity::class.java))
        }
    }

    /**
     * With isNoLoginView on, cancelOrFail true reports code 2 and false reports 3. With it off,
     * HWLoginActivity starts instead. The activity finishes in both cases.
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
     * Identical to onRegistered: code 1, then finish.
     */
    override fun onSuccess2() {
        dismissLoading()

        val holder = QGUserHolder()
        holder.setStateCode(1)
        GameApp.getInstance().onLoginFinished(holder)

        finish()
    }

    /**
     * Presenter failures count as errors and become code 3 when there is no login view.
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
     * Stored-token verification failed, so VK login is started instead.
     */
    override fun onSendCodeFailure(msg: String) {
        VKLoginHelper.launch(this)
    }

    /**
     * No dismissLoading runs here, so the spinner from onCreate is still showing while register
     * runs after an OK result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only request code 1211 is handled. Other codes do nothing beyond the super call.
            1211 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // uid is a Long?. A null intent makes it null, which the toString below
                        // turns into "null". An intent without the extra gives -1, which is sent
                        // as "-1".
                        val uid = data?.getLongExtra("uid", -1)
                        val token = data?.getStringExtra("token")
                        // The registration sends the uid string, an empty user name, the token as
                        // access token, and an empty app token.
                        Log.d("GSVKLoginAct", "vk login success uid=$uid").also {
                            // "14" is the VK platform type code
                            mvpPresenter.register(
                                "14",
                                uid.toString(),
                                "",
                                token,
                                "")
                        }
                    }
                    Activity.RESULT_CANCELED -> {
                        completeLogin("cancel", true)
                    }
                    else -> {
                        // When the intent or its "error" extra is absent, the reason is an empty
                        // string.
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

        // Disabled auto login or a missing token sends the player straight to VK login.
        if (GameApp.getInstance().getConfig().noAutoLogin() || localToken == null) {
            VKLoginHelper.launch(this)
            return
        }

        val signature: String? = localToken.token
        val raw: String? = localToken.rawToken

        // isEmpty is also true for null, so raw!! is only reached with real text.
        if (TextUtils.isEmpty(signature) || TextUtils.isEmpty(raw)) {
            VKLoginHelper.launch(this)
            return
        }

        mvpPresenter.sendVerifyCode(raw!!)
    }

}
