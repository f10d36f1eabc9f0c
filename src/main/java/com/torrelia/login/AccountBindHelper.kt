/*
 * Turns a login type code into either a bind-state report or a flow: launchBindForType reads the
 * bound flag for the code from AccountManager2's bind info and passes it to bindAccountOrLogin,
 * which handles "13" itself and hands every other code to LoginRouter.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Intent
import com.norlato.game.GameApp
import com.norlato.game.activity.BindEmailActivity

object AccountBindHelper {

    fun bindAccountOrLogin(activity: Activity, isBind: Boolean, openType: String) {
        // Only code "13" stays here: if already bound, the bind callback gets the current user's
        // uid, true and freshly read bind info; if not, BindEmailActivity is started for a result
        // with request code 507.
        if ("13" == openType) {
            if (isBind) {
                CallbackRegistry.getUserBindCallback().onBindInfoChanged(
                    GameApp.getInstance().user.uid,
                    true,
                    AccountManager2.userBindInfo()
                )
            } else {
                val intent = Intent(activity, BindEmailActivity::class.java)
                activity.startActivityForResult(intent, 507)
            }
        } else {
            LoginRouter.onLoginResult(activity, isBind, openType)
        }
    }

    fun launchBindForType(type: String) {
        val userInfo = AccountManager2.userBindInfo()
        // The when pairs each code with one bind flag; any code not listed returns at once, so
        // nothing is launched.
        val isBind = when (type) {
            "10" -> userInfo.isBindTwitter
            "9" -> userInfo.isBindNaver
            "8" -> userInfo.isBindGoogle
            "6" -> userInfo.isBindFacebook
            "17" -> userInfo.isBindPlay
            "16" -> userInfo.isBindApple
            "11" -> userInfo.isBindLine
            "21" -> userInfo.isBindTapTap
            "27" -> userInfo.isBindTikTok
            "31" -> userInfo.isBindKaKao
            "13" -> userInfo.isBindEmail
            "14" -> userInfo.isBindVk
            else -> return
        }
        bindAccountOrLogin(
            GameApp.getInstance().activity, isBind, type
        )
    }
}
