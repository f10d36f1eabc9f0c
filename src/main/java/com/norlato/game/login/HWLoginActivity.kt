package com.norlato.game.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.norlato.game.GameApp
import com.norlato.game.R
import com.norlato.game.http.SDKHttpUtils
import com.norlato.game.model.QGUserHolder
import com.norlato.game.mvp.MvpBaseActivity
import com.sdk.login.UserStore
import com.torrelia.login.AccountApi
import com.torrelia.login.AccountManager
import com.torrelia.login.AccountManager2
import com.torrelia.login.ActionCallback
import com.torrelia.login.ActionEvent
import com.torrelia.login.BaseLoginFragment
import com.torrelia.login.BindEmailListener
import com.torrelia.login.BindEmailWithoutCodeFragment
import com.torrelia.login.CodeSentDialog
import com.torrelia.login.CodedException
import com.torrelia.login.EmailLoginFragment
import com.torrelia.login.EventBus
import com.torrelia.login.GuestTipsFragment
import com.torrelia.login.InviteCodeFragment
import com.torrelia.login.LoginCallback
import com.torrelia.login.LoginEventLogger
import com.torrelia.login.LoginPresenter
import com.torrelia.login.LoginRouter
import com.torrelia.login.RegisterCallback
import com.torrelia.login.RegisterFragment
import com.torrelia.login.ResetPasswordFragment
import com.torrelia.login.ResetPasswordSendCodeFragment
import com.torrelia.login.ResponseCallback
import com.torrelia.login.ToastHelper
import com.torrelia.login.VerifyCallback
import org.json.JSONObject

/**
 * The SDK's login screen: hosts the login page LoginRouter picks and the pages it leads to
 * (register, reset password, invite code, guest tips, bind e-mail), sends their requests through
 * LoginPresenter and hands the result to the game (GameApp.onLoginFinished) when it closes.
 */
class HWLoginActivity : MvpBaseActivity<LoginPresenter>(), LoginPresenter.LoginView, LoginCallback,
    RegisterCallback, VerifyCallback, ActionCallback, BindEmailListener, GuestTipsFragment.GuestTipsListener {

    /** What the next onRequestSuccess answers. */
    private enum class Request { LOGIN, RESET, ACTIVATE, BIND }

    private var request = Request.LOGIN

    /** The invite code given on the register page, used once the new account asks for one. */
    private var pendingInvite = ""

    override fun createPresenter(): LoginPresenter = LoginPresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hw_activity_login)
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            if (fragment is BaseLoginFragment) fragment.setCallback(this)
            if (fragment is GuestTipsFragment) fragment.setListener(this)
        }
        if (savedInstanceState != null) {
            return
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_login_content, LoginRouter.createLoginFragment())
            .commitNow()
        val token = AccountManager.getInstance().localToken?.rawToken
        if (intent.getBooleanExtra(EXTRA_AUTO_LOGIN, false) && !GameApp.getInstance().config.noAutoLogin()
            && !token.isNullOrEmpty()) {
            showLoading(getString(R.string.hw_msg_login))
            request = Request.LOGIN
            presenter.loginByToken(token)
        }
    }

    /** A sign-in screen the login page started answers here: the page hears it. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentById(R.id.fl_login_content)?.onActivityResult(requestCode, resultCode, data)
    }

    private fun showPage(page: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_login_content, page)
            .addToBackStack(null)
            .commit()
    }

    /** Back to the login page. */
    private fun showLoginPage() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /** A login went through on the server: the pages it may still need, else the game hears of it. */
    private fun afterLogin() {
        val user = UserStore.instance.currentUser
        val product = AccountManager2.accountConfig.productConfig
        if (user != null && user.needActive && product.regInvite?.isOpen() == true) {
            if (pendingInvite.isNotEmpty()) {
                onMessage(pendingInvite)
                pendingInvite = ""
            } else {
                showPage(InviteCodeFragment())
            }
        } else if (user != null && user.isGuest && product.guestShowBind && GuestTipsFragment.shouldShowGuestTips(this)) {
            showPage(GuestTipsFragment.newInstance())
        } else {
            finishLogin()
        }
    }

    private fun finishLogin() {
        GameApp.getInstance().onLoginFinished(QGUserHolder().apply { stateCode = 1 })
        finish()
    }

    // ---- LoginPresenter.LoginView

    override fun onRequestSuccess() {
        dismissLoading()
        when (request) {
            Request.LOGIN -> afterLogin()
            Request.RESET -> {
                ToastHelper.showToastRes(this, R.string.qg_str_success)
                showLoginPage()
            }
            Request.ACTIVATE, Request.BIND -> finishLogin()
        }
    }

    override fun onFailure(message: String) {
        dismissLoading()
        showToast(message)
        EventBus.getDefault().post(ActionEvent("action.login_failed"))
    }

    override fun onCodeSent(email: String, type: Int) {
        dismissLoading()
        EventBus.getDefault().post(ActionEvent("send_code.success"))
        val dialog = CodeSentDialog.newInstance()
        if (type == 4 && supportFragmentManager.findFragmentById(R.id.fl_login_content) !is ResetPasswordFragment) {
            dialog.setOnConfirmListener {
                showPage(ResetPasswordFragment().apply { setAccount(email) })
            }
        }
        dialog.show(supportFragmentManager, getString(R.string.hw_msg_send_code_successful))
    }

    override fun onCodeFailure(email: String, type: Int, message: String) {
        dismissLoading()
        EventBus.getDefault().post(ActionEvent("send_code.failed", message))
        showToast(message)
    }

    /** The server refused the stored session: it is forgotten (kept when no answer came) and the login page stays. */
    override fun onTokenFailure(code: Int, message: String) {
        dismissLoading()
        if (code != SDKHttpUtils.NO_ANSWER) AccountManager.getInstance().clearSession()
        showToast(message)
    }

    // ---- LoginCallback (the login pages)

    override fun onEmailLogin(account: String, password: String) {
        showLoading(getString(R.string.hw_msg_login))
        request = Request.LOGIN
        presenter.loginWithPassword(account, password)
    }

    override fun onGuestLogin() {
        showLoading(getString(R.string.hw_msg_login))
        request = Request.LOGIN
        LoginEventLogger.logGuestLoginStart()
        AccountApi.loginAsGuest(object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                LoginEventLogger.logGuestLoginSuccess()
                onRequestSuccess()
            }

            override fun onFailed(error: CodedException) {
                LoginEventLogger.logGuestLoginFailed(error.errorMessage)
                onFailure(error.errorMessage)
            }
        })
    }

    override fun onForgotPassword() = showPage(ResetPasswordSendCodeFragment())

    /** The login page was left: the game hears a cancelled login. */
    override fun onBack() {
        GameApp.getInstance().onLoginFinished(QGUserHolder().apply {
            stateCode = 2
            msg = "cancel"
        })
        finish()
    }

    override fun onLoginTypeSelected(type: Int) {
        if (type == 10) {
            showPage(EmailLoginFragment())
        }
    }

    /** A provider signed the user in: the server logs that account in. */
    override fun onSuccess(uid: String?, userName: String?, accessToken: String?, appToken: String?, openType: String?) {
        showLoading(getString(R.string.hw_msg_login))
        request = Request.LOGIN
        presenter.loginWithThirdParty(openType ?: "", uid ?: "", null, accessToken ?: "", appToken ?: "")
    }

    override fun onError(message: String?) {
        showToast(message)
    }

    override fun onCancel() {
        Log.d(TAG, "sign-in cancelled, the login page stays")
    }

    // ---- RegisterCallback

    override fun sendCode(email: String, type: Int) {
        showLoading("")
        presenter.sendVerifyCode(email, type)
    }

    override fun register(email: String, password: String, code: String?, invite: String) {
        showLoading(getString(R.string.hw_msg_login))
        request = Request.LOGIN
        pendingInvite = invite
        presenter.loginWithEmail(email, password, code, null)
    }

    // ---- VerifyCallback (the reset-password pages)

    /** The reset pages ask for a code to this address (type 4). */
    override fun onError(errorMsg: String, tryTime: Int) = sendCode(errorMsg, tryTime)

    override fun onResult(ticket: String, rand: String, judge: String) {
        showLoading("")
        request = Request.RESET
        presenter.resetPassword(ticket, rand, judge)
    }

    override fun onComplete() {
        supportFragmentManager.popBackStack()
    }

    // ---- ActionCallback (the invite-code page)

    override fun onMessage(msg: String) {
        showLoading("")
        request = Request.ACTIVATE
        presenter.activateInviteCode(msg)
    }

    /** The invite page was left: no login, the login page again. */
    override fun onDismiss() {
        AccountManager2.reset()
        showLoginPage()
    }

    /** A refused invite code: the invite page shows the server's message. */
    override fun onMessageEvent(event: ActionEvent) {
        super.onMessageEvent(event)
        if (event.action == "action.active_invite_code") {
            dismissLoading()
            if (supportFragmentManager.findFragmentById(R.id.fl_login_content) !is InviteCodeFragment) {
                showPage(InviteCodeFragment())
                showToast(event.message)
            }
        }
    }

    // ---- BindEmailListener (the guest's bind page)

    override fun onSubmit(email: String, code: String, password: String) {
        showLoading("")
        request = Request.BIND
        presenter.setPasswordByCode(email, code, password)
    }

    override fun onExit() {
        supportFragmentManager.popBackStack()
    }

    // ---- GuestTipsListener

    override fun onContinue() = finishLogin()

    /**
     * The register link of the login page, and the guest tips' register button: the guest binds an
     * e-mail without a code where the product asks for none, else an account is registered.
     */
    override fun onRegister() {
        if (supportFragmentManager.findFragmentById(R.id.fl_login_content) is GuestTipsFragment
            && AccountManager2.accountConfig.productConfig.closeBdMailVerify) {
            showPage(BindEmailWithoutCodeFragment())
        } else {
            showPage(RegisterFragment.newInstance())
        }
    }

    override fun onRegisterTomato() = showPage(RegisterFragment.newInstance())

    companion object {
        private const val TAG = "GSHWLoginActivity"
        private const val EXTRA_AUTO_LOGIN = "autoLogin"

        /** The login type of the login in progress ("13" e-mail, "1" guest, "6" Facebook, ...). */
        var loginSource = ""

        /** Opens the login screen; autoLogin: log in with the stored session first, where there is one. */
        @JvmStatic
        fun start(activity: Activity, autoLogin: Boolean) {
            activity.startActivity(Intent(activity, HWLoginActivity::class.java).putExtra(EXTRA_AUTO_LOGIN, autoLogin))
        }

        @JvmStatic
        fun launch(activity: Activity, autoLogin: Boolean) = start(activity, autoLogin)
    }
}
