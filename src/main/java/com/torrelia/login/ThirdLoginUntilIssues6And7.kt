package com.torrelia.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

/*
 * joined by issue 6 (Google, Facebook, Play Games) and issue 7 (the other providers): the sign-in
 * helpers the login pages call, with the members they call, until the real classes come in (the
 * first commit's PlayGamesManager, QooLoginManager, TapLoginManager are still out of the build).
 * Each answers a sign-in with onError, so the login page stays usable. Delete a class here when
 * its own one joins the build.
 */
private const val NOT_JOINED = "This sign-in is not available yet"

private fun notJoined(openType: String, listener: LoginListener2?) {
    Log.w("GSThirdLogin", "sign-in $openType not joined yet")
    listener?.onError(openType, NOT_JOINED)
}

open class SignInUntilJoined internal constructor(private val openType: String) {
    private var listener: LoginListener2? = null

    fun attach(listener: LoginListener2) {
        this.listener = listener
    }

    fun attach(activity: Activity, listener: LoginListener2) {
        this.listener = listener
    }

    fun init(listener: LoginListener2) = attach(listener)

    fun init(activity: Activity, listener: LoginListener2) = attach(activity, listener)

    fun login(activity: Activity?) = notJoined(openType, listener)

    fun logout() {
        Log.d("GSThirdLogin", "sign-out $openType")
        listener?.logout()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("GSThirdLogin", "result $requestCode for sign-in $openType")
    }
}

class GuestLoginHelper : SignInUntilJoined("9")
class TwitterLoginHelper : SignInUntilJoined("10")
class LineLoginHelper : SignInUntilJoined("11")
class AppleLoginHelper : SignInUntilJoined("16")

class TapLoginManager {
    fun login(activity: Activity, listener: LoginListener2) = notJoined("21", listener)
}

object KakaoLoginHelper {
    fun login(context: Context, listener: LoginListener2) = notJoined("31", listener)
}

object TiktokLoginHelper {
    fun start(activity: Activity) = notJoined("27", null)
}

object QooLoginManager {
    fun login2(activity: Activity, listener: LoginListener2) = notJoined("24", listener)

    fun logout2(activity: Activity, listener: LoginListener2) = listener.logout()
}
