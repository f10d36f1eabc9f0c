/*
 * Sends a periodic online-status POST on the main thread. startHeartbeat schedules the task one
 * minute out, and the task sends and then reposts itself every 60000 ms until stopHeartbeat
 * removes its pending posts. pause and resume only toggle a flag that is checked at send time, so
 * the schedule keeps running while sends are skipped.
 */
package com.torrelia.login

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.norlato.game.http.SDKHttpUtils
import org.json.JSONObject

object HeartbeatHelper {
    private val handler = Handler(Looper.getMainLooper())
    private var paused = false
    // Reports the online state once a minute
    private val heartbeatTask = object : Runnable {
        override fun run() {
            sendHeartbeat()
            // Reposting after every run, including runs skipped by the pause flag, keeps the loop
            // alive until removeCallbacks is called.
            handler.postDelayed(this, 60000L)
        }
    }

    fun pause() {
        paused = true
    }

    fun startHeartbeat() {
        handler.postDelayed(heartbeatTask, 60000L)
    }

    fun stopHeartbeat() {
        handler.removeCallbacks(heartbeatTask)
    }

    fun resume() {
        paused = false
    }

    private fun sendHeartbeat() {
        if (paused) {
            return
        }
        SDKHttpUtils.post("/v1/auth/asyUonline", null, object : ResponseCallback<JSONObject> {
            override fun onSuccess(result: JSONObject) {
                Log.d("GSHeartBeatHelper", "success")
            }

            override fun onFailed(error: CodedException) {
                Log.w("GSHeartBeatHelper", error.message ?: "onFailed")
            }
        })
    }

    fun getHandler(): Handler = handler
}
