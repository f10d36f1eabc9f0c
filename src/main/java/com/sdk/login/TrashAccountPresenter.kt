/*
 * Sends the delete request and passes the server's answer to its view: success with no details, or
 * failure with the error's code and message.
 */
package com.sdk.login

import com.torrelia.login.AccountApi
import com.torrelia.login.BasePresenter
import com.torrelia.login.CodedException
import com.torrelia.login.ResponseCallback
import org.json.JSONObject

/**
 * 删除账号: deletes the logged-in account on the server.
 */
class TrashAccountPresenter(view: TrashAccountView) : BasePresenter<TrashAccountPresenter.TrashAccountView>(view) {

    fun trashAccount() {
        AccountApi.trashAccount(object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                // The view may already be gone when the server answers; the answer is then
                // dropped.
                view?.onTrashSuccess()
            }

            override fun onFailed(error: CodedException) {
                view?.onTrashFailed(error.code, error.errorMessage)
            }
        })
    }

    interface TrashAccountView {
        fun onTrashSuccess()
        fun onTrashFailed(code: Int, msg: String)
    }
}
