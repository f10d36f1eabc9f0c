package com.norlato.game.thirdlogin

import android.app.Activity
import android.content.Intent
import android.util.Log
import com.torrelia.login.LoginListener2

/*
 * joined by issue 7: the launchers the login page calls, until the first commit's TGLoginActivity
 * and VKLoginHelper (screens) come into the build. Delete a class here when its own file comes in.
 */
class TGLoginActivity {
    companion object {
        fun start(activity: Activity) {
            Log.w("GSThirdLogin", "Telegram sign-in not joined yet")
        }

        fun handleResult(requestCode: Int, resultCode: Int, data: Intent?, listener: LoginListener2) {
            Log.d("GSThirdLogin", "Telegram result $requestCode not joined yet")
        }
    }
}

class VKLoginHelper {
    companion object {
        fun launch(activity: Activity) {
            Log.w("GSThirdLogin", "VK sign-in not joined yet")
        }
    }
}
