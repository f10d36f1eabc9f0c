/*
 * Loads the user center's data as soon as the presenter is built; there is no separate start call.
 * On success, the parsed data replaces whatever AccountManager2 held. Its bind info is then
 * compared with the logged-in user's: a difference updates the user and posts an update event,
 * otherwise the view is just refreshed. A failed request only shows the server's message.
 */
package com.sdk.login

import com.norlato.game.http.SDKHttpUtils
import com.norlato.game.http.bean.UserCenterData
import com.norlato.game.innerbean.BindInfo
import com.torrelia.login.AccountApi
import com.torrelia.login.AccountManager2
import com.torrelia.login.ActionEvent
import com.torrelia.login.BasePresenter
import com.torrelia.login.CodedException
import com.torrelia.login.EventBus
import com.torrelia.login.ResponseCallback
import org.json.JSONObject

/**
 * The user center's data and the account's bind state: fetched from the server as the user center
 * opens; the data is kept in AccountManager2 (userCenterData) and the user's binds follow the
 * server's, then the view refreshes (all its rows where the binds changed).
 */
class UserCenterPresenter(userCenterView: UserCenterView) :
    BasePresenter<UserCenterPresenter.UserCenterView>(userCenterView) {

    init {
        AccountApi.getUserCenterData(object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                // A missing data object gives Gson a null string, which yields null. Malformed
                // JSON throws a RuntimeException that is caught here. Either way the stored data
                // becomes null instead of keeping the old value.
                val data = try {
                    SDKHttpUtils.gson.fromJson(result.optJSONObject("data")?.toString(), UserCenterData::class.java)
                } catch (e: RuntimeException) {
                    null
                }
                AccountManager2.setUserCenterData(data)
                val binds = try {
                    SDKHttpUtils.gson.fromJson(result.optJSONObject("data")?.optJSONObject("bindInfo")?.toString(), BindInfo::class.java)
                } catch (e: RuntimeException) {
                    null
                }
                val user = AccountManager2.userData
                // When the answer has no bind info, nobody is logged in, or the binds are equal,
                // only the view refreshes.
                if (binds != null && user != null && binds != user.bindInfo) {
                    // bound or unbound elsewhere since the login: the rows follow (UserCenterActivity)
                    user.bindInfo = binds
                    EventBus.getDefault().post(ActionEvent("action.userinfo_update"))
                } else {
                    view?.refreshUserInfo()
                }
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
