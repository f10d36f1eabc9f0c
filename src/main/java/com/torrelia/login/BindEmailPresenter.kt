/*
 * Turns two AccountApi requests into view calls. sendCode answers with onCodeSent, or with
 * onBindFailed and the error's text. bindEmail answers with onBindSuccess and the server's JSON,
 * or with onBindError and the whole exception. Every answer goes through view?, so an answer that
 * arrives after detachView is dropped.
 */
package com.torrelia.login

import org.json.JSONObject

/**
 * 绑定邮箱: mails the code and gives the logged-in account the e-mail and password
 * (AccountApi.setPasswordByCode, which keeps the account's new session with its binds).
 */
class BindEmailPresenter(view: BindEmailView) : BasePresenter<BindEmailPresenter.BindEmailView>(view) {

    /** type 2: a code to bind the address. */
    fun sendCode(email: String, type: Int) {
        AccountApi.sendVerifyCode(email, type, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                view?.onCodeSent()
            }

            override fun onFailed(error: CodedException) {
                // Only the message is passed on, unlike bindEmail's failure, which keeps the error
                // code.
                view?.onBindFailed(error.errorMessage)
            }
        })
    }

    fun bindEmail(email: String, code: String, password: String) {
        AccountApi.setPasswordByCode(email, code, password, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                view?.onBindSuccess(result)
            }

            override fun onFailed(error: CodedException) {
                view?.onBindError(error)
            }
        })
    }

    interface BindEmailView {
        /** The code could not be sent. */
        fun onBindFailed(s: String)
        fun onCodeSent()
        fun onBindError(error: CodedException)
        fun onBindSuccess(response: JSONObject)
    }
}
