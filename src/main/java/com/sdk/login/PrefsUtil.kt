/*
 * Logs each payment error as a warning, and overwrites the earlier entry under the same event key
 * with the current epoch milliseconds and the message.
 */
package com.sdk.login

import android.util.Log
import com.norlato.game.GameApp
import com.torrelia.login.AgreementStore

/**
 * The payment screens' error log: besides the logcat line, each kind of error keeps its last
 * message (after the time it happened) in SharedPreferences "QG_PayLog".
 */
object PrefsUtil {

    fun log(event: String, message: String) {
        Log.w("GSPayLog", "$event: $message")
        AgreementStore.putValue(GameApp.getInstance().context, "QG_PayLog", event, "${System.currentTimeMillis()} $message")
    }
}
