/*
 * Receives TapTap login results, sets the logged-in flag in TapLoginManager to match, and forwards
 * each outcome to an optional LoginListener2. Every listener call passes "21".
 */
package com.torrelia.login

import android.util.Log
import com.taptap.sdk.AccessToken
import com.taptap.sdk.AccountGlobalError
import com.taptap.sdk.Profile
import com.taptap.sdk.TapLoginHelper

/**
 * 回调
 *
 */
class TapLoginCallback(private val pot: LoginListener2?) : TapLoginHelper.TapLoginResultCallback {
    override fun onLoginSuccess(token: AccessToken) {
        Log.d("GSTapTapLoginManager", "TapTap authorization succeed")
        TapLoginManager.setLoggedIn(true)
        // The profile is read from the SDK's current state, not from the token argument.
        val profile: Profile = TapLoginHelper.getCurrentProfile()
        // The first argument is the literal text "null", not a null reference.
        pot?.onSuccess(
            "null",
            profile.getName(),
            token.access_token,
            token.mac_key,
            "21"
        )
    }

    override fun onLoginCancel() {
        TapLoginManager.setLoggedIn(false)
        Log.d("GSTapTapLoginManager", "TapTap authorization cancelled")
        pot?.onCancel("21")
    }

    override fun onLoginError(globalError: AccountGlobalError) {
        TapLoginManager.setLoggedIn(false)
        Log.d("GSTapTapLoginManager", "TapTap authorization failed. cause: " + globalError.message)
        pot?.onError("21", globalError.getMessage())
    }

}
