/*
 * Writes float-window failures to the Android log as warnings.
 */
package com.torrelia.login

import android.util.Log

/** Logs why a float window could not be shown. */
object ErrorLogger {
    fun log(msg: String) {
        Log.w("GSFloatWindow", msg)
    }
}
