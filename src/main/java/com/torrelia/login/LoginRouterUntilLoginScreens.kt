package com.torrelia.login

import android.util.Log

/*
 * joined by issue 4: stands for the first commit's LoginRouter.kt while that file is out of the
 * build (it needs the login screens); InitData.checkLoginTypes hands it the login types. Delete
 * this file when LoginRouter.kt comes in.
 */
object LoginRouter {
    fun onParamsReceived(params: Map<String, Any>) {
        Log.d("GSLoginRouter", "onParamsReceived $params") // joined by issue 4
    }
}
