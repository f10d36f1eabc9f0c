package com.torrelia.login

import android.util.Log
import com.norlato.game.bean.QGRoleInfo
import com.norlato.game.http.SDKHttpUtils
import com.norlato.game.http.bean.InitData
import com.norlato.game.http.bean.LoginData
import com.norlato.game.http.bean.UserData
import com.sdk.login.UserStore
import org.json.JSONObject

/**
 * The account calls to the game's server. A call that starts a session keeps it (UserStore for
 * this run, AccountManager on the device) before its callback hears of success.
 */
object AccountApi {

    /** An agreement link without a page: logged, the link does nothing. */
    fun onAgreementUnavailable() {
        Log.w("GSAccountApi", "agreement page url is empty")
    }

    /** The product's init data, kept in AccountManager2 before success is reported. */
    fun fetchInitData(callback: ResponseCallback<JSONObject>) {
        SDKHttpUtils.post("/v1/auth/init", null, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                val data = try {
                    SDKHttpUtils.gson.fromJson(result.optJSONObject("data")?.toString(), InitData::class.java)
                } catch (e: RuntimeException) {
                    null
                }
                if (data == null) {
                    callback.onFailed(CodedException(-2, "bad init data: $result"))
                    return
                }
                AccountManager2.setInitData(data)
                callback.onSuccess(result)
            }

            override fun onFailed(error: CodedException) {
                callback.onFailed(error)
            }
        })
    }

    /** Makes a new guest account and logs it in. */
    fun loginAsGuest(callback: ResponseCallback<JSONObject>) {
        SDKHttpUtils.post("/v1/auth/guestLogin", null, SessionCallback(callback))
    }

    /** Logs in again with a session's auth token. */
    fun loginByToken(token: String, callback: ResponseCallback<JSONObject>) {
        SDKHttpUtils.post("/v1/auth/tokenLogin", mapOf("authToken" to token), SessionCallback(callback))
    }

    /** Ends the current session on the server. */
    fun logout(callback: ResponseCallback<JSONObject>) {
        SDKHttpUtils.post("/v1/auth/logout", null, callback)
    }

    /** Reports the game's role of the logged-in user. */
    fun submitRoleInfo(role: QGRoleInfo, callback: ResponseCallback<JSONObject>) {
        val params = HashMap<String, Any>()
        params["serverId"] = role.serverId ?: ""
        params["serverName"] = role.serverName ?: ""
        params["roleId"] = role.roleId ?: ""
        params["roleName"] = role.roleName ?: ""
        params["roleLevel"] = role.roleLevel ?: ""
        params["vipLevel"] = role.vipLevel ?: ""
        SDKHttpUtils.post("/v1/auth/roleInfo", params, callback)
    }

    /** Keeps the LoginData of a successful login before passing the answer on. */
    private class SessionCallback(private val callback: ResponseCallback<JSONObject>) : ResponseCallback<JSONObject> {
        override fun onSuccess(result: JSONObject) {
            val login = try {
                SDKHttpUtils.gson.fromJson(result.optJSONObject("data")?.toString(), LoginData::class.java)
            } catch (e: RuntimeException) {
                null
            }
            // Gson leaves a missing key null even where the bean says otherwise
            val token: String? = login?.authToken
            val user: UserData? = login?.userData
            if (login == null || token.isNullOrEmpty() || user == null) {
                callback.onFailed(CodedException(-2, "bad login data: $result"))
                return
            }
            UserStore.instance.setLogin(login)
            AccountManager.getInstance().save(login)
            callback.onSuccess(result)
        }

        override fun onFailed(error: CodedException) {
            callback.onFailed(error)
        }
    }
}
