/*
 * Runs LINE sign-in through the LINE SDK and turns its answer into calls on a LoginListener2.
 * attach (or setup) stores the page's activity and listener, and init replaces only the listener.
 * login needs a ComponentActivity, taken from its argument or the stored one, because it registers
 * a callback in that activity's result registry under the fixed KEY. The callback passes the
 * parsed LineLoginResult to onResult, which picks the listener call by response code. logout
 * builds a client from the app-wide context, so it needs no activity.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.Scope
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult
import com.norlato.game.GameApp

/**
 * LINE sign-in ("11") for the login pages, the LINE login screen (Login11Activity) and the logout,
 * with the app's channel (meta-data LINE_Channel_ID): the result goes to the listener as
 * onSuccess(LINE user id, name, access token, "", "11"), onCancel("11") or onError("11", message).
 * LINE's login screen answers through the activity's result registry, as the LINE login screen
 * hands no activity results on.
 */
class LineLoginHelper {

    private var activity: Activity? = null
    private var listener: LoginListener2? = null
    private var launcher: ActivityResultLauncher<Intent>? = null

    fun attach(activity: Activity, listener: LoginListener2) {
        this.activity = activity
        this.listener = listener
    }

    fun setup(activity: Activity, listener: LoginListener2) = attach(activity, listener)

    fun init(listener: LoginListener2) {
        this.listener = listener
    }

    fun login(activity: Activity?) {
        // A plain Activity, or no activity at all, returns here without any listener call.
        val host = (activity ?: this.activity) as? ComponentActivity ?: return
        // Releases a launcher from an earlier login that never answered, so KEY can be registered
        // again.
        launcher?.unregister()
        launcher = host.activityResultRegistry.register(KEY, ActivityResultContracts.StartActivityForResult()) {
            // One-shot: the registration is released on the first result, whatever its code.
            launcher?.unregister()
            launcher = null
            onResult(LineLoginApi.getLoginResultFromIntent(it.data))
        }
        val params = LineAuthenticationParams.Builder().scopes(listOf(Scope.PROFILE)).build()
        launcher?.launch(LineLoginApi.getLoginIntent(host, channelId(host), params))
    }

    private fun onResult(result: LineLoginResult) {
        when (result.responseCode) {
            // Missing profile or credential fields become empty strings, and the app token slot is
            // always empty.
            LineApiResponseCode.SUCCESS -> listener?.onSuccess(result.lineProfile?.userId ?: "",
                result.lineProfile?.displayName ?: "", result.lineCredential?.accessToken?.tokenString ?: "", "", TYPE)
            LineApiResponseCode.CANCEL -> listener?.onCancel(TYPE)
            else -> listener?.onError(TYPE, result.errorData?.message ?: "LINE login failed")
        }
    }

    /** A result a page hands on: LINE's has been answered through the result registry already. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(TAG, "activity result $requestCode")
    }

    /** Ends the LINE session (a network call, off the main thread); the listener hears logout(). */
    fun logout() {
        Log.d(TAG, "logout")
        val context = GameApp.getInstance().context
        Thread { LineApiClientBuilder(context, channelId(context)).build().logout() }.start()
        // Called at once, so the listener hears logout before the background call has finished.
        listener?.logout()
    }

    private companion object {
        const val TYPE = "11"
        const val KEY = "line-login"
        const val TAG = "GSLineLogin"

        fun channelId(context: Context) = ConfigReader.readString(context, "LINE_Channel_ID")
    }
}
