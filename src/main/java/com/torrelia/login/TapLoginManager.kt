/*
 * Sets up the TapTap SDK from app metadata and runs a TapTap login that reports back through
 * TapLoginCallback. initSdk must run first. It returns early when the client id metadata is empty
 * or the TapTap classes cannot be loaded. It sets up TapCommon only when a client token is
 * present, and then sets up the login helper for the IO region. login registers a new callback on
 * every call. It then either opens the authorization screen or, when a token already exists,
 * reports success at once. The loggedIn flag lives in the companion object, so all instances share
 * it.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.taptap.sdk.LoginSdkConfig
import com.taptap.sdk.Profile
import com.taptap.sdk.RegionType
import com.taptap.sdk.TapLoginHelper
import com.tds.common.TapCommon
import com.tds.common.entities.TapConfig

class TapLoginManager {

    // 静态成员
    companion object {
        private var loggedIn: Boolean = false

        // 初始化登陆SDK
        @JvmStatic
        fun initSdk(context: Context) {
            val tapClientId = ConfigReader.getMetaData(context, "TapTap_Client_ID")
            if (TextUtils.isEmpty(tapClientId)) {
                return
            }
            try {
                // 检查TapTap SDK是否存在
                Class.forName("com.taptap.sdk.TapLoginHelper")
            } catch (e: Exception) {
                return
            }
            val tapToken = ConfigReader.getMetaData(context, "TapTap_Client_Token")
            if (!TextUtils.isEmpty(tapToken)) {
                TapCommon.init(
                    TapConfig.Builder()
                        .withClientId(tapClientId)
                        .withClientToken(tapToken)
                        .withAppContext(context)
                        .withRegionType(1)
                        .build()
                )
            }
            // This runs whether or not a token was found, so the login helper is set up even when
            // TapCommon is not.
            val loginConfig = LoginSdkConfig()
            loginConfig.regionType = RegionType.IO
            TapLoginHelper.init(context, tapClientId, loginConfig)
        }

        fun setLoggedIn(loggedIn: Boolean) {
            this.loggedIn = loggedIn
        }
    }

    constructor()

    /**
     * 登录入口
     */
    fun login(activity: Activity, pot: LoginListener2?) {
        // This happens before either branch, so each call registers a new TapLoginCallback bound
        // to this pot.
        TapLoginHelper.registerLoginCallback(TapLoginCallback(pot))
        TapLoginHelper.getCurrentAccessToken()
        if (TapLoginHelper.getCurrentAccessToken() == null) {
            // Only the public_profile scope is requested. The result arrives later through the
            // registered callback.
            TapLoginHelper.startTapLogin(activity, arrayOf("public_profile"))
        } else {
            // With an existing token, the listener is called directly and loggedIn is not updated.
            val profile: Profile = TapLoginHelper.getCurrentProfile()
            pot?.onSuccess(
                "null",
                profile.getName(),
                TapLoginHelper.getCurrentAccessToken().access_token,
                TapLoginHelper.getCurrentAccessToken().mac_key,
                "21"
            )
        }
    }
}
