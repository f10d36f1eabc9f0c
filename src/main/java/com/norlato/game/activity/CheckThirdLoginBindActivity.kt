/*
 * Starts a Facebook or Google sign-in chosen by the "type" extra, with a loading indicator shown
 * meanwhile, and routes every result through BindLoginCallback. Each activity result dismisses
 * loading and is passed to both helpers regardless of request code.
 */
package com.norlato.game.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.norlato.game.base.BaseActivity
import com.torrelia.login.FacebookLoginHelper
import com.torrelia.login.GoogleLoginHelper

/**
 * 校验第三方登录是否绑定
 */
class CheckThirdLoginBindActivity : BaseActivity() {

    private val loginHelper = FacebookLoginHelper()
    private val bindHelper = GoogleLoginHelper()
    /**
     * Lazy creation lets the callback receive this activity when onCreate first needs it.
     */
    private val callback: BindLoginCallback by lazy { BindLoginCallback(this) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        dismissLoading()
        loginHelper.onActivityResult(requestCode, resultCode, data)
        bindHelper.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        showLoading("")

        // "6" hands the callback to the Facebook helper. "8" runs the Google helper's init,
        // prepare and login in that order. Any other value, or a missing extra, finishes at once.
        when (intent.getStringExtra("type")) {
            "6" -> {
                loginHelper.setListener(callback)
                loginHelper.login(this)
            }
            "8" -> {
                bindHelper.init(this, callback)
                bindHelper.prepare()
                bindHelper.login(this)
            }
            else -> {
                finish()
            }
        }


    }

    companion object CheckThirdLoginLauncher {
        fun start(activity: Activity, type: String) {
            val intent = Intent(activity, CheckThirdLoginBindActivity::class.java)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }
}
