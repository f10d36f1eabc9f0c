/*
 * Hosts a VK ID sign-in in an activity that shows a loading state and starts authorization as soon
 * as it is created. The VK ID callback closes the activity. A user cancel becomes
 * finishWithCancel, any other failure becomes finishWithFail with its description, and success
 * returns uid and token extras. The companion launcher starts it for result with request code
 * 1211.
 */
package com.norlato.game.thirdlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.norlato.game.R
import com.norlato.game.base.BaseActivity
import com.vk.id.AccessToken
import com.vk.id.VKID
import com.vk.id.VKIDAuthFail

class VKLoginHelper : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.qg_activity_main)
        showLoading("")
        authorize(this)
    }

    /**
     * Creates a new VKID instance on each call. Authorization runs against the given
     * FragmentActivity, which onCreate passes as this activity.
     */
    fun authorize(context: FragmentActivity) {
        val vkid = VKID(context)
        vkid.authorize(
            context,
            object : VKID.AuthCallback {
                override fun onFail(fail: VKIDAuthFail) {
                    if (fail is VKIDAuthFail.Canceled) {
                        Log.d("GSVKLogin", "cancel")
                        finishWithCancel()
                    } else {
                        Log.w("GSVKLogin", "error ${fail.description}")
                        finishWithFail(fail.description)
                    }
                }

                override fun onSuccess(accessToken: AccessToken) {
                    val userID = accessToken.userID
                    val token = accessToken.token
                    Log.d("GSVKLogin", "onSuccess userid=$userID")
                    finishWithOK(Intent().apply {
                        putExtra("uid", userID)
                        putExtra("token", token)
                    })
                }
            },
        )
    }

    companion object VKLoginLauncher {
        fun launch(activity: Activity) {
            activity.startActivityForResult(Intent(activity, VKLoginHelper::class.java), 1211)
        }
    }
}
