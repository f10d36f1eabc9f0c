/*
 * Logs a third-party login's outcome under its openType and forwards it to LoginPresenter's
 * current view, if one is attached.
 */
package com.torrelia.login

import org.json.JSONObject

class ThirdPartyLoginCallback(
    private val openType: String,
    private val presenter: LoginPresenter
) : ResponseCallback<JSONObject> {

    override fun onSuccess(result: JSONObject) {
        LoginEventLogger.logThirdLoginAuthSuccess(openType)
        presenter.currentView()?.onRequestSuccess()
    }

    /**
     * Failures pass only the error message on.
     */
    override fun onFailed(error: CodedException) {
        LoginEventLogger.logThirdLoginAuthFailed(openType, error.errorMessage)
        presenter.currentView()?.onFailure(error.errorMessage)
    }
}
