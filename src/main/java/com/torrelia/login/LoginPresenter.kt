/*
 * Runs each login-screen account action as an asynchronous request through AccountApi or
 * SDKHttpUtils, logs start, success and failure events through LoginEventLogger where the flow has
 * them, and reports the result to the attached LoginView. Results reach the view by safe calls, so
 * an answer that arrives while view is null is dropped. Email and third-party logins hand their
 * results to EmailLoginCallback and ThirdPartyLoginCallback, which reach the view through
 * currentView().
 */
package com.torrelia.login

import com.norlato.game.http.SDKHttpUtils
import org.json.JSONObject
import java.util.HashMap

class LoginPresenter(view: LoginView) : BasePresenter<LoginPresenter.LoginView>(view) {

    /**
     * Callbacks the presenter drives; onCodeSent and onCodeFailure echo the email and type of the
     * request so the view can tell which code request finished.
     */
    interface LoginView {
        fun onRequestSuccess()
        fun onFailure(message: String)
        fun onCodeSent(email: String, type: Int)
        fun onCodeFailure(email: String, type: Int, message: String)
        fun onTokenFailure(code: Int, message: String)
    }

    // Gives the callback classes outside this presenter access to the attached view
    fun currentView(): LoginView? = view

    fun loginByToken(authToken: String) {
        LoginEventLogger.logAutoLoginStart()
        AccountApi.loginByToken(authToken, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                LoginEventLogger.logAutoLoginSuccess()
                view?.onRequestSuccess()
            }

            // Token failures carry the error code to onTokenFailure, unlike the other flows, which
            // pass only the message.
            override fun onFailed(error: CodedException) {
                LoginEventLogger.logAutoLoginFailed(error.errorMessage)
                view?.onTokenFailure(error.code, error.errorMessage)
            }
        })
    }

    /**
     * The reset and setPasswordByCode flows log no events and report only the outcome to the view.
     */
    fun resetPassword(email: String, verifyNumber: String, newPassword: String) {
        AccountApi.resetPassword(email, verifyNumber, newPassword, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                view?.onRequestSuccess()
            }

            override fun onFailed(error: CodedException) {
                view?.onFailure(error.errorMessage)
            }
        })
    }

    /**
     * Reports its progress through the guest-login events of LoginEventLogger.
     */
    fun logout() {
        LoginEventLogger.logGuestLoginStart()
        AccountApi.logout(object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                LoginEventLogger.logGuestLoginSuccess()
                view?.onRequestSuccess()
            }

            override fun onFailed(error: CodedException) {
                LoginEventLogger.logGuestLoginFailed(error.errorMessage)
                view?.onFailure(error.errorMessage)
            }
        })
    }

    fun activateInviteCode(code: String) {
        val params = HashMap<String, Any>()
        params["activeCode"] = code
        // Falls back to an empty uid when AccountManager2 holds no user data.
        params["uid"] = AccountManager2.userData?.uid ?: ""
        SDKHttpUtils.post("/v1/auth/activePlayer", params, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                view?.onRequestSuccess()
            }

            // A failed activation is not sent to the view; it is posted on the EventBus as an
            // ActionEvent carrying the error message.
            override fun onFailed(error: CodedException) {
                EventBus.getDefault().post(ActionEvent("action.active_invite_code", error.errorMessage))
            }
        })
    }

    fun sendVerifyCode(email: String, type: Int) {
        AccountApi.sendVerifyCode(email, type, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                view?.onCodeSent(email, type)
            }

            override fun onFailed(error: CodedException) {
                view?.onCodeFailure(email, type, error.errorMessage)
            }
        })
    }

    fun loginWithPassword(account: String, password: String) {
        LoginEventLogger.logEmailLoginStart()
        AccountApi.loginWithPassword(account, password, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                LoginEventLogger.logEmailLoginSuccess()
                view?.onRequestSuccess()
            }

            override fun onFailed(error: CodedException) {
                LoginEventLogger.logEmailLoginFailed(error.errorMessage)
                view?.onFailure(error.errorMessage)
            }
        })
    }

    fun setPasswordByCode(email: String, code: String, password: String) {
        AccountApi.setPasswordByCode(email, code, password, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                view?.onRequestSuccess()
            }

            override fun onFailed(error: CodedException) {
                view?.onFailure(error.errorMessage)
            }
        })
    }

    /**
     * code may be null and is passed on unchanged; agreementToken is kept by EmailLoginCallback
     * and saved only when non-empty, after success.
     */
    fun loginWithEmail(email: String, password: String, code: String?, agreementToken: String?) {
        LoginEventLogger.logRegisterLoginStart()
        AccountApi.loginWithEmail(email, password, code, EmailLoginCallback(agreementToken, this))
    }

    fun loginWithThirdParty(
        openType: String,
        userOpenId: String,
        code: String?,
        accessToken: String,
        appToken: String
    ) {
        // openType tags every start, success and failure event of this flow.
        LoginEventLogger.logThirdLoginAuthStart(openType)
        AccountApi.loginWithThirdParty(
            openType,
            userOpenId,
            code,
            accessToken,
            appToken,
            ThirdPartyLoginCallback(openType, this)
        )
    }
}
