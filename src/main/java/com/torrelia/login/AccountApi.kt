/*
 * Wraps each account endpoint in a method that posts through SDKHttpUtils and answers through a
 * ResponseCallback. Plain calls pass the caller's callback straight through. Login calls wrap it
 * in SessionCallback, bind calls in BindCallback, and init in its own callback, so the answer's
 * data is parsed and stored before the caller's onSuccess runs. When that data cannot be parsed,
 * the init and login wrappers report a failure with code -2 instead, with the raw answer in the
 * message. Several methods are other names that forward to loginWithThirdParty, loginByToken or
 * getUserCenterData.
 */
package com.torrelia.login

import android.util.Log
import com.norlato.game.bean.QGRoleInfo
import com.norlato.game.http.SDKHttpUtils
import com.norlato.game.http.bean.InitData
import com.norlato.game.http.bean.LoginData
import com.norlato.game.http.bean.UserData
import com.norlato.game.innerbean.BindInfo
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
                    // A missing data object and malformed JSON both end as null here.
                    SDKHttpUtils.gson.fromJson(result.optJSONObject("data")?.toString(), InitData::class.java)
                } catch (e: RuntimeException) {
                    null
                }
                // Without init data, the caller hears a failure with code -2, and AccountManager2
                // keeps its previous config and flag.
                if (data == null) {
                    callback.onFailed(CodedException(-2, "bad init data: $result"))
                    return
                }
                // Stored before onSuccess, so the caller can read the new accountConfig at once.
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
        // SessionCallback keeps the new guest's session before the callback hears of it.
        SDKHttpUtils.post("/v1/auth/guestLogin", null, SessionCallback(callback))
    }

    /** Logs in again with a session's auth token. */
    fun loginByToken(token: String, callback: ResponseCallback<JSONObject>) {
        // A successful answer replaces the session in UserStore and on the device.
        SDKHttpUtils.post("/v1/auth/tokenLogin", mapOf("authToken" to token), SessionCallback(callback))
    }

    /** A login page opens: when the SDK's init has not succeeded yet, the init data is fetched again. */
    fun initialize() {
        // Returns at once after an earlier successful init, so opening login pages again does not
        // refetch.
        if (AccountManager2.isInitSuccess()) {
            return
        }
        fetchInitData(object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                // Runs after fetchInitData has stored the new data, so the login types are checked
                // against it.
                AccountManager2.accountConfig.checkLoginTypes()
            }

            override fun onFailed(error: CodedException) {
                // Only logged. The success flag is still unset, so the next call to initialize
                // fetches again.
                Log.w("GSAccountApi", "init data still missing: $error")
            }
        })
    }

    /** Logs in with an e-mail account's password. */
    fun loginWithPassword(account: String, password: String, callback: ResponseCallback<JSONObject>) {
        SDKHttpUtils.post("/v1/auth/emailLogin", mapOf("email" to account, "password" to password), SessionCallback(callback))
    }

    /** Mails a code to the address; type 1 registers it, 2 binds it, 4 resets its password. */
    fun sendVerifyCode(email: String, type: Int, callback: ResponseCallback<JSONObject>) {
        // The answer goes straight to the caller, and no session is kept.
        SDKHttpUtils.post("/v1/auth/sendCode", mapOf("email" to email, "type" to type), callback)
    }

    /** Registers an e-mail account (code: the mailed one, where the product asks for it) and logs it in. */
    fun loginWithEmail(email: String, password: String, code: String?, callback: ResponseCallback<JSONObject>) {
        // A null code is sent as an empty string, so the code key is always in the body.
        SDKHttpUtils.post("/v1/auth/register", mapOf("email" to email, "password" to password, "code" to (code ?: "")),
            SessionCallback(callback))
    }

    /** Sets a new password of a registered e-mail with the code mailed to it. */
    fun resetPassword(email: String, verifyNumber: String, newPassword: String, callback: ResponseCallback<JSONObject>) {
        // Unwrapped: a reset neither logs in nor stores a session.
        SDKHttpUtils.post("/v1/auth/resetPassword",
            mapOf("email" to email, "code" to verifyNumber, "password" to newPassword), callback)
    }

    /** Gives the logged-in account an e-mail and password (code: the mailed one, or "000000" where none is asked). */
    fun setPasswordByCode(email: String, code: String, password: String, callback: ResponseCallback<JSONObject>) {
        // Wrapped in SessionCallback, so the answer must carry a token and user. Without them, it
        // is reported as a failure with code -2 even if the server accepted it.
        SDKHttpUtils.post("/v1/auth/setPasswordByCode",
            mapOf("email" to email, "code" to code, "password" to password), SessionCallback(callback))
    }

    /** Logs in with an account a sign-in provider (openType) vouched for. */
    fun loginWithThirdParty(openType: String, userOpenId: String, code: String?, accessToken: String, appToken: String,
                            callback: ResponseCallback<JSONObject>) {
        // A null code becomes an empty string. The other values are sent exactly as given.
        SDKHttpUtils.post("/v1/auth/thirdLogin", mapOf("openType" to openType, "userOpenId" to userOpenId,
            "code" to (code ?: ""), "accessToken" to accessToken, "appToken" to appToken), SessionCallback(callback))
    }

    /** The login screens' names of loginWithThirdParty: a provider's (openType) account uid, its name, tokens. */
    fun submit(openType: String, uid: String?, userName: String?, accessToken: String?, appToken: String?,
               callback: ResponseCallback<JSONObject>) =
        loginWithThirdParty(openType, uid ?: "", null, accessToken ?: "", appToken ?: "", callback)

    /**
     * Forwards unchanged to submit, so a null uid or token becomes an empty string and no code is
     * sent.
     */
    fun register(openType: String, uid: String?, userName: String?, accessToken: String?, appToken: String?,
                 callback: ResponseCallback<JSONObject>) = submit(openType, uid, userName, accessToken, appToken, callback)

    fun verifyCode(openType: String, uid: String?, userName: String?, accessToken: String?, appToken: String?,
                   callback: ResponseCallback<JSONObject>) = submit(openType, uid, userName, accessToken, appToken, callback)

    /** The login screens' names of loginByToken: the stored session's auth token. */
    fun sendCode(authToken: String, callback: ResponseCallback<JSONObject>) = loginByToken(authToken, callback)

    /**
     * Logs in again with the token, exactly like loginByToken; it mails nothing. It differs from
     * the e-mail sendVerifyCode only by its parameters.
     */
    fun sendVerifyCode(authToken: String, callback: ResponseCallback<JSONObject>) = loginByToken(authToken, callback)

    fun verifyToken(authToken: String, callback: ResponseCallback<JSONObject>) = loginByToken(authToken, callback)

    /** Binds a provider's (openType) account to the logged-in one; the user's bindInfo follows the answer. */
    fun bindThirdParty(openType: String, uid: String, accessToken: String, appToken: String,
                       callback: ResponseCallback<JSONObject>) {
        // BindCallback copies the answered bind state onto the logged-in user before the caller
        // hears of success.
        SDKHttpUtils.post("/v1/auth/bindThird", mapOf("openType" to openType, "userOpenId" to uid,
            "accessToken" to accessToken, "appToken" to appToken), BindCallback(callback))
    }

    /** Unbinds the login type from the logged-in account; the user's bindInfo follows the answer. */
    fun unbindThirdParty(openType: String, callback: ResponseCallback<JSONObject>) {
        SDKHttpUtils.post("/v1/auth/unbindThird", mapOf("openType" to openType), BindCallback(callback))
    }

    /** Ends the current session on the server. */
    fun logout(callback: ResponseCallback<JSONObject>) {
        // Passed through unwrapped, so this call leaves UserStore and the stored login as they
        // are.
        SDKHttpUtils.post("/v1/auth/logout", null, callback)
    }

    /** Reports the game's role of the logged-in user. */
    fun submitRoleInfo(role: QGRoleInfo, callback: ResponseCallback<JSONObject>) {
        // Every key is always sent; a null field goes out as an empty string.
        val params = HashMap<String, Any>()
        params["serverId"] = role.serverId ?: ""
        params["serverName"] = role.serverName ?: ""
        params["roleId"] = role.roleId ?: ""
        params["roleName"] = role.roleName ?: ""
        params["roleLevel"] = role.roleLevel ?: ""
        params["vipLevel"] = role.vipLevel ?: ""
        SDKHttpUtils.post("/v1/auth/roleInfo", params, callback)
    }

    /** The user center's data of the logged-in account (nickname, wallet): data is a UserCenterData. */
    fun getUserCenterData(callback: ResponseCallback<JSONObject>) {
        SDKHttpUtils.post("/v1/auth/userCenter", null, callback)
    }

    fun getProfile(callback: ResponseCallback<JSONObject>) = getUserCenterData(callback)

    /** Changes the logged-in account's password; the server then ends the account's sessions. */
    fun changePassword(oldPassword: String, newPassword: String, callback: ResponseCallback<JSONObject>) {
        SDKHttpUtils.post("/v1/auth/changePassword", mapOf("oldPassword" to oldPassword, "newPassword" to newPassword), callback)
    }

    /**
     * Logs another account in (params: email and password, or openType, userOpenId and its tokens)
     * and answers its LoginData without keeping it: the session stays the current one's until the
     * caller keeps the new one.
     */
    fun switchLogin(params: Map<String, Any>, callback: ResponseCallback<JSONObject>) {
        SDKHttpUtils.post("/v1/auth/switchLogin", params, callback)
    }

    /** Deletes the logged-in account on the server. */
    fun trashAccount(callback: ResponseCallback<JSONObject>) {
        // Unwrapped like logout: UserStore and the stored login are not touched here.
        SDKHttpUtils.post("/v1/auth/trashAccount", null, callback)
    }

    /** Gives the logged-in user the bindInfo a bind or unbind answered before passing the answer on. */
    private class BindCallback(private val callback: ResponseCallback<JSONObject>) : ResponseCallback<JSONObject> {
        override fun onSuccess(result: JSONObject) {
            // The answer's whole data object is read as the new BindInfo.
            val info = try {
                SDKHttpUtils.gson.fromJson(result.optJSONObject("data")?.toString(), BindInfo::class.java)
            } catch (e: RuntimeException) {
                null
            }
            // An unparsable answer leaves the user's binds unchanged but still reports success.
            // With nobody logged in, the safe call changes nothing.
            if (info != null) {
                AccountManager2.userData?.bindInfo = info
            }
            callback.onSuccess(result)
        }

        override fun onFailed(error: CodedException) {
            callback.onFailed(error)
        }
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
            // An empty token also counts as bad data, so whatever this callback stores always has
            // a non-empty token and a user.
            if (login == null || token.isNullOrEmpty() || user == null) {
                callback.onFailed(CodedException(-2, "bad login data: $result"))
                return
            }
            // UserStore is set before the device copy, and both before onSuccess, so the caller
            // can read the new user at once.
            UserStore.instance.setLogin(login)
            AccountManager.getInstance().save(login)
            callback.onSuccess(result)
        }

        override fun onFailed(error: CodedException) {
            callback.onFailed(error)
        }
    }
}
