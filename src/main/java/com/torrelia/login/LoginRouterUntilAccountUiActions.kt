package com.torrelia.login

import android.util.Log

/*
 * joined by issue 5: stands for the first commit's LoginRouter.kt while that file is out of the
 * build: LoginRouter implements AccountUiActions, whose AccountUiHelper needs the user center
 * (UserCenterActivity, BindDialog, ThirdBindHelpActivity). The members the login screens and
 * InitData call, as LoginRouter.kt has them (its LoginFragment is the e-mail login page). Delete
 * this file when LoginRouter.kt comes in.
 */
object LoginRouter {
    fun createLoginFragment(): BaseLoginFragment {
        return when {
            AppConfig.getInstance().useLoginFragment -> EmailLoginFragment()
            AppConfig.getInstance().useLoginFragmentV2 -> LoginFragmentV2()
            else -> LoginFragment2()
        }
    }

    fun createDefaultLoginFragment(): BaseLoginFragment {
        return LoginFragment2()
    }

    fun onParamsReceived(params: Map<String, Any>) {
        Log.d("GSLoginRouter", "onParamsReceived $params")
    }
}
