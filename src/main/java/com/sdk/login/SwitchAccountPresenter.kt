/*
 * Logs another account in without disturbing the current session. Both login paths and the reset
 * path call AccountApi and send success through loggedIn, which holds the raw JSON only if it
 * parses to usable LoginData. getUid and completeSwitch read the held answer back on demand.
 * startLogin, completeSwitch or a failed parse clears it. Failures of any step reach the view as
 * onAccountLoginFail, except code sending, which has its own pair of view callbacks.
 */
package com.sdk.login

import com.norlato.game.http.SDKHttpUtils
import com.norlato.game.http.bean.LoginData
import com.norlato.game.http.bean.UserData
import com.torrelia.login.AccountApi
import com.torrelia.login.AccountManager
import com.torrelia.login.BasePresenter
import com.torrelia.login.CodedException
import com.torrelia.login.ResponseCallback
import com.torrelia.login.SwitchAccountEventReporter
import org.json.JSONObject

/**
 * 切换账号: logs another account in (AccountApi.switchLogin) and holds its answer; the session
 * stays the current account's until completeSwitch keeps the new one. Also the reset-password
 * steps of the switch screen, which log in with the new password.
 */
class SwitchAccountPresenter(view: SwitchAccountView) : BasePresenter<SwitchAccountPresenter.SwitchAccountView>(view) {

    /** The other account's login answer, held until the switch completes or is dropped. */
    private var loginResult: JSONObject? = null

    /** A login on the page begins: an earlier answer no longer counts. */
    fun startLogin() {
        loginResult = null
    }

    fun setLoginResult(result: JSONObject?) {
        // Sets the held answer directly, without loggedIn's check; loginData checks it again on
        // every read.
        loginResult = result
    }

    /** The uid of the account that logged in, or "". */
    fun getUid(): String = loginData()?.userData?.uid ?: ""

    /** The held account becomes the session (this run's and the stored one). */
    fun completeSwitch() {
        // With nothing valid held this does nothing, and the current session is unchanged.
        val login = loginData() ?: return
        // The in-memory session switches first, then the stored one; the held answer is cleared
        // only after both.
        UserStore.instance.setLogin(login)
        AccountManager.getInstance().save(login)
        loginResult = null
    }

    fun loginByAccount(account: String, password: String) {
        SwitchAccountEventReporter.reportEmailLoginStart()
        // On failure any earlier held answer stays; only startLogin or a later success replaces
        // it.
        AccountApi.switchLogin(mapOf("email" to account, "password" to password), object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                SwitchAccountEventReporter.reportEmailLoginSuccess()
                loggedIn(result)
            }

            override fun onFailed(error: CodedException) {
                SwitchAccountEventReporter.reportEmailLoginFailed(error.errorMessage)
                view?.onAccountLoginFail(error.errorMessage)
            }
        })
    }

    /** An account a sign-in provider (type) vouched for: userId there, its token and app token (password). */
    fun loginWithToken(token: String, username: String, password: String, type: String, userId: String) {
        SwitchAccountEventReporter.reportThirdLoginAuthStart(type)
        // The keys differ from the parameter names: password travels as appToken and userId as
        // userOpenId.
        val params = mapOf("openType" to type, "userOpenId" to userId, "userName" to username,
            "accessToken" to token, "appToken" to password)
        AccountApi.switchLogin(params, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                SwitchAccountEventReporter.reportThirdLoginAuthSuccess(type)
                loggedIn(result)
            }

            override fun onFailed(error: CodedException) {
                SwitchAccountEventReporter.reportThirdLoginAuthFailed(type, error.errorMessage)
                view?.onAccountLoginFail(error.errorMessage)
            }
        })
    }

    fun sendCode(account: String, type: Int) {
        AccountApi.sendVerifyCode(account, type, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                // account and type are echoed back so the view can tell which request answered.
                view?.onSendCodeSuccess(account, type)
            }

            override fun onFailed(error: CodedException) {
                view?.onSendCodeFailed(account, type, error.errorMessage)
            }
        })
    }

    /** A new password by the mailed code; the account then logs in with it. */
    fun resetPassword(account: String, verifyCode: String, newPassword: String) {
        SwitchAccountEventReporter.reportResetPasswordStart()
        AccountApi.resetPassword(account, verifyCode, newPassword, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                SwitchAccountEventReporter.reportResetPasswordSuccess()
                // A successful reset chains straight into an e-mail login with the new password,
                // so the view hears the same success or failure as for a normal login, and the
                // e-mail login events follow the reset ones.
                loginByAccount(account, newPassword)
            }

            override fun onFailed(error: CodedException) {
                SwitchAccountEventReporter.reportResetPasswordFailed(error.errorMessage)
                view?.onAccountLoginFail(error.errorMessage)
            }
        })
    }

    private fun loggedIn(result: JSONObject) {
        // Held before the check because loginData reads loginResult; on failure it is cleared
        // again so nothing unusable stays held.
        loginResult = result
        if (loginData() == null) {
            loginResult = null
            view?.onAccountLoginFail("bad login data: $result")
            return
        }
        view?.onAccountLoginSuccess()
    }

    private fun loginData(): LoginData? {
        // Only the "data" object counts: {"data":{...}} is parsed, while a missing or non-object
        // data gives null.
        val data = loginResult?.optJSONObject("data") ?: return null
        val login = try {
            SDKHttpUtils.gson.fromJson(data.toString(), LoginData::class.java)
        } catch (e: RuntimeException) {
            null
        }
        // Gson leaves a missing key null even where the bean says otherwise
        val user: UserData? = login?.userData
        val token: String? = login?.authToken
        // Usable means a non-null userData and a non-empty authToken; anything else counts as a
        // failed login.
        return if (user == null || token.isNullOrEmpty()) null else login
    }

    interface SwitchAccountView {
        fun onSendCodeSuccess(account: String, type: Int)
        fun onSendCodeFailed(account: String, type: Int, errorMsg: String)
        fun onAccountLoginSuccess()
        fun onAccountLoginFail(message: String)
    }
}
