/*
 * Single object that picks which login screen to build and receives account UI events.
 * createLoginFragment checks two AppConfig flags in order, while createDefaultLoginFragment always
 * returns LoginFragment2. Most lifecycle and result hooks are empty. Only onLoginResult does work:
 * it passes itself and the activity to AccountUiHelper.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Intent
import com.norlato.game.base.BaseActivity

/**
 * 登录路由实现
 */
object LoginRouter : AccountUiActions {
    /**
     * 创建登录Fragment
     */
    override fun createLoginFragment(): BaseLoginFragment {
        // The first true flag wins, so useLoginFragmentV2 is not checked when useLoginFragment is
        // set. With both false, LoginFragment2 is used. Each call returns a new fragment.
        return when {
            AppConfig.getInstance().useLoginFragment -> EmailLoginFragment()
            AppConfig.getInstance().useLoginFragmentV2 -> LoginFragmentV2()
            else -> LoginFragment2()
        }
    }

    /**
     * 创建默认登录Fragment
     */
    override fun createDefaultLoginFragment(): BaseLoginFragment {
        return LoginFragment2()
    }

    /**
     * Activity创建
     */
    override fun onActivityCreate(activity: BaseActivity) {
    }

    /**
     * Activity生命周期方法 - 可以选择性实现
     */
    override fun onActivityResult(
        activity: BaseActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // 可选实现
    }

    override fun onParamsReceived(params: Map<String, Any>) {
        // 可选实现
    }

    /** A third-party bind or unbind: the bind screen, whose result comes back as request 507. */
    override fun onLoginResult(activity: Activity, isBind: Boolean, openType: String) {
        AccountUiActions.AccountUiHelper.startThirdPartyBind(this, activity, isBind, openType)
    }

    override fun onLogin(activity: Activity) {
        // 可选实现
    }

}
