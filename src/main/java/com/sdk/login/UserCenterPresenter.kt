package com.sdk.login

import com.norlato.game.http.SDKHttpUtils
import com.norlato.game.http.bean.UserCenterData
import com.torrelia.login.AccountApi
import com.torrelia.login.AccountManager2
import com.torrelia.login.BasePresenter
import com.torrelia.login.CodedException
import com.torrelia.login.ResponseCallback
import org.json.JSONObject

/**
 * The user center's data: fetched from the server as the user center opens, kept in
 * AccountManager2 (userCenterData), then the view refreshes its account rows.
 */
class UserCenterPresenter(userCenterView: UserCenterView) :
    BasePresenter<UserCenterPresenter.UserCenterView>(userCenterView) {

    init {
        AccountApi.getUserCenterData(object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                val data = try {
                    SDKHttpUtils.gson.fromJson(result.optJSONObject("data")?.toString(), UserCenterData::class.java)
                } catch (e: RuntimeException) {
                    null
                }
                AccountManager2.setUserCenterData(data)
                view?.refreshUserInfo()
            }

            override fun onFailed(error: CodedException) {
                view?.onMessage(error.errorMessage)
            }
        })
    }

    interface UserCenterView {
        fun refreshUserInfo()
        fun onMessage(string: String)
    }
}
