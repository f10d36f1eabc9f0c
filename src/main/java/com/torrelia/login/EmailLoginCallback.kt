/*
 * Logs the outcome of an email login or registration and forwards it to LoginPresenter's current
 * view, dropping it when none is attached.
 */
package com.torrelia.login

import android.text.TextUtils
import com.norlato.game.GameApp
import org.json.JSONObject

class EmailLoginCallback(
    private val agreementToken: String?,
    private val presenter: LoginPresenter
) : ResponseCallback<JSONObject> {

    override fun onSuccess(result: JSONObject) {
        LoginEventLogger.logRegisterLoginSuccess()
        // Stores a non-empty agreement token under the current uid before the view is told of
        // success.
        if (!TextUtils.isEmpty(agreementToken)) {
            AgreementStore.save(GameApp.getInstance().user?.uid, agreementToken)
        }
        presenter.currentView()?.onRequestSuccess()
    }

    override fun onFailed(error: CodedException) {
        LoginEventLogger.logRegisterLoginFailed(error.errorMessage)
        presenter.currentView()?.onFailure(error.errorMessage)
    }
}
