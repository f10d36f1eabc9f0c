/*
 * Receives the outcome of a third-party login started by CheckThirdLoginBindActivity. On every
 * outcome it hides that activity's loading indicator and finishes it, then forwards the result to
 * the listener held by CallbackRegistry. On success it compares the returned uid with the current
 * user's matching bind entry and reports either the same account or another account.
 */
package com.norlato.game.activity

import com.torrelia.login.AccountManager2
import com.torrelia.login.CallbackRegistry
import com.torrelia.login.LoginListener2

class BindLoginCallback(private val activity: CheckThirdLoginBindActivity) : LoginListener2() {

    override fun onCancel(openType: String) {
        super.onCancel(openType)
        activity.dismissLoading()
        activity.finish()
        CallbackRegistry.getThirdLoginListener()?.onCancel()
    }

    override fun onError(openType: String, msg: String) {
        super.onError(openType, msg)
        activity.dismissLoading()
        activity.finish()
        CallbackRegistry.getThirdLoginListener()?.onError(msg)
    }

    override fun onSuccess(
        uid: String?,
        userName: String?,
        accessToken: String?,
        appToken: String?,
        openType: String?
    ) {
        super.onSuccess(uid, userName, accessToken, appToken, openType)
        activity.dismissLoading()
        activity.finish()
        // Picks the stored bind entry by openType code, for example "8" selects bindGoogle and "6"
        // selects bindFB. An unknown code, or no current user, gives null.
        val thirdInfo = when (openType) {
            "8" -> AccountManager2.getUser()?.bindInfo?.bindGoogle
            "6" -> AccountManager2.getUser()?.bindInfo?.bindFB
            "10" -> AccountManager2.getUser()?.bindInfo?.bindTwitter
            "13" -> AccountManager2.getUser()?.bindInfo?.bindEmail
            "11" -> AccountManager2.getUser()?.bindInfo?.bindLine
            "17" -> AccountManager2.getUser()?.bindInfo?.bindPlay
            else -> null
        }

        // Only a bound entry whose buid equals the returned uid counts as the same account; any
        // other case, null included, reports another account.
        if (thirdInfo != null && thirdInfo.isBind && thirdInfo.buid == uid) {
            CallbackRegistry.getThirdLoginListener()?.onSameAccount()
        } else {
            CallbackRegistry.getThirdLoginListener()?.onAnotherAccount()
        }


    }
}
