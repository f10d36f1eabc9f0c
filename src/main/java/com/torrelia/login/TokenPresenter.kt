/*
 * Forwards token verification and profile loading to AccountApi and reports each outcome to the
 * attached TokenView through a matching success or error callback. Each callback is dropped when
 * getView() returns null. Only errorMessage is passed on for errors, and the success JSON is not
 * forwarded to the view.
 */
package com.torrelia.login

import org.json.JSONObject

class TokenPresenter(view: TokenView) : BasePresenter<TokenPresenter.TokenView>(view) {

    fun verifyToken(token: String) {
        AccountApi.verifyToken(token, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                getView()?.onVerified()
            }

            override fun onFailed(error: CodedException) {
                getView()?.onVerifyError(error.errorMessage)
            }
        })
    }

    fun loadProfile() {
        AccountApi.getProfile(object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                getView()?.onProfileLoaded()
            }

            override fun onFailed(error: CodedException) {
                getView()?.onProfileError(error.errorMessage)
            }
        })
    }

    interface TokenView {
        fun onProfileLoaded()
        fun onProfileError(message: String)
        fun onVerified()
        fun onVerifyError(message: String)
    }
}
