/*
 * Sends the old and new password to AccountApi and hands the result to the attached view: success
 * calls onPasswordChanged, and failure passes the exception's errorMessage to onError.
 */
package com.torrelia.login

import org.json.JSONObject

/**
 * 更改账号密码
 */
class ChangePasswordPresenter constructor(view: ChangePasswordView) :
        BasePresenter<ChangePasswordPresenter.ChangePasswordView?>(view) {

    fun changePassword(oldPwd: String, newPwd: String) {
        AccountApi.changePassword(oldPwd, newPwd, object : ResponseCallback<JSONObject> {
            override fun onSuccess(response: JSONObject) {
                // Both callbacks use a safe call on view, so if there is no view the result is
                // dropped.
                view?.onPasswordChanged()
            }

            override fun onFailed(e: CodedException) {
                view?.onError(e.errorMessage)
            }
        })
    }

    interface ChangePasswordView {
        fun onPasswordChanged()
        fun onError(error: String)
    }
}
