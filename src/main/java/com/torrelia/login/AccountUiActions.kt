/*
 * Defines the hooks a login UI supplies to host activities, plus AccountUiHelper, which holds
 * shared account actions. The helper routes floating-menu clicks to the user center, a web page,
 * customer service or an account switch. It opens the user center either directly or through an
 * EventBus event, and launches the third-party bind screen for a result. The user-center entries
 * check AccountManager2 initialization before doing anything.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import com.norlato.game.GameApp
import com.norlato.game.QuickGameManager
import com.norlato.game.activity.HWWebViewActivity
import com.norlato.game.activity.ThirdBindHelpActivity
import com.norlato.game.base.BaseActivity
import com.norlato.game.user.activity.UserCenterActivity

interface AccountUiActions {
    fun createLoginFragment(): BaseLoginFragment
    fun createDefaultLoginFragment(): BaseLoginFragment
    fun onActivityCreate(activity: BaseActivity)
    fun onActivityResult(activity: BaseActivity, requestCode: Int, resultCode: Int, data: Intent?)
    fun onParamsReceived(params: Map<String, Any>)

    object AccountUiHelper {

        fun showUserCenterMenu(actions: AccountUiActions, activity: Activity) {
            // With the float menu turned off in AppConfig, no click listener is installed at all.
            if (!AppConfig.getInstance().showFloatMenu) {
                return
            }
            // Each click takes the activity from GameApp at click time, not the one passed in;
            // item types other than 1 to 4 do nothing.
            FloatManager.setMenuItemClickListener(object : ViewEventListener2 {
                override fun onItemClick(view: View, itemType: Short) {
                    if (itemType == 1.toShort()) {
                        QuickGameManager.getInstance().enterUserCenter(GameApp.getInstance().getActivity())
                    } else if (itemType == 2.toShort()) {
                        HWWebViewActivity.start(
                            GameApp.getInstance().getActivity(),
                            "",
                            GameApp.webPageUrl
                        )
                    } else if (itemType == 3.toShort()) {
                        CallbackRegistry.getCustomerServiceCallback().onCustomerServiceClicked()
                    } else if (itemType == 4.toShort()) {
                        //切换账号
                        if(AccountManager2.userData != null && AccountManager2.userData!!.isGuest && AccountManager2.getInitData().productConfig.guestShowBind){
                            // 游客账号，提示使用其他方式登录
                            var bindDialog = BindDialog(GameApp.getInstance().getActivity(),true, object : BindDialog.BindPromptCallback {
                                override fun onBind() {

                                }

                                override fun onSwitchAccount() {
                                    GameApp.getInstance().switchAccount(GameApp.getInstance().getActivity())
                                }

                                override fun onClose() {

                                }

                            })
                            // A guest whose product config sets guestShowBind gets this dialog
                            // instead of an immediate switch; the switch then happens only through
                            // onSwitchAccount, and the return skips the direct switch below.
                            bindDialog.show()
                            return
                        }
                        // Reached for non-guests, when no user data is loaded, or when
                        // guestShowBind is off.
                        GameApp.getInstance().switchAccount(GameApp.getInstance().getActivity())
                    }
                }
            })
        }

        fun openUserCenter(actions: AccountUiActions, activity: Activity?) {
            // A null activity and a failed init log the same warning and return without opening
            // anything.
            if (activity == null || !AccountManager2.isInitSuccess()) {
                Log.w("GSILoginManager", "call userCenter fail: init not success")
                return
            }
            // Starts the screen itself and reports the page change to GameApp;
            // openUserCenterActivity instead only posts an event for a subscriber to act on.
            UserCenterActivity.start(activity)
            GameApp.getInstance()
                .onPageChanged(activity)
        }

        fun openUserCenterActivity(actions: AccountUiActions, activity: Activity?) {
            if (activity == null || !AccountManager2.isInitSuccess()) {
                Log.w("GSILoginManager", "call userCenter fail: init not success")
                return
            }
            EventBus.getDefault().post(UserCenterActivity.OpenEvent())
        }

        fun startThirdPartyBind(actions: AccountUiActions, activity: Activity, fromUnbind: Boolean, loginType: String) {
            AccountManager2.setBindFlag(false)
            // type is "unbind" when entered from the unbind screen and "bind" otherwise; openType
            // carries the login type to act on.
            val bindIntent = Intent(activity, ThirdBindHelpActivity::class.java).apply {
                // 从解绑第三方登录页面进入:unbind
                putExtra("type", if (fromUnbind) "unbind" else "bind")
                putExtra("openType", loginType)
            }
            // The bind screen's result comes back to this activity's onActivityResult under
            // request code 507.
            activity.startActivityForResult(bindIntent, 507)

        }
    }

    /** A third-party login type's row was tapped: bind it, or unbind it where it is bound (isBind). */
    fun onLoginResult(activity: Activity, isBind: Boolean, openType: String)

    /** A screen showed the logged-in account (the user center, on each refresh). */
    fun onLogin(activity: Activity)
}
