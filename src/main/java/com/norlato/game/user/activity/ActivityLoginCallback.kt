/*
 * Relays BindDialog outcomes back to UserCenterActivity. Cancel, close and confirm each re-show
 * the account center panel that was hidden when the dialog opened, and confirm also logs out
 * through GameApp.
 */
package com.norlato.game.user.activity

import android.view.View

import com.norlato.game.GameApp
import com.torrelia.login.BindDialog

class ActivityLoginCallback(val activity: UserCenterActivity) : BindDialog.Callback {

    override fun onCancel() {
        UserCenterActivity.getAccountLayout(activity)?.visibility = View.VISIBLE
    }

    override fun onConfirm() {
        UserCenterActivity.getAccountLayout(activity)?.visibility = View.VISIBLE
        GameApp.getInstance().logout(GameApp.getInstance().activity)
    }

    override fun onClose() {
        UserCenterActivity.getAccountLayout(activity)?.visibility = View.VISIBLE
    }
}
