package com.norlato.game.http

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.Gson
import com.sdk.login.UserStore
import com.torrelia.login.AccountManager2
import com.torrelia.login.CodedException
import com.torrelia.login.ResponseCallback
import com.torrelia.login.ServerConfig
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * Calls the game's server: a JSON POST to ServerConfig.baseUrl + path, carrying the product code
 * and the session's auth token besides the call's own params. The answer is
 * {"code":0,"message":..,"data":..}; code 0 reaches onSuccess with the whole answer, any other
 * code (or no answer) reaches onFailed. Both run on the main thread.
 */
object SDKHttpUtils {

    private const val TAG = "GSHttp"
    /** The code a failure carries when no answer came (no network, a timeout, no JSON). */
    const val NO_ANSWER = -1

    /** Reads the server's beans (InitData, LoginData, ...) under their annotated names. */
    @JvmField
    val gson = Gson()

    private val executor = Executors.newCachedThreadPool { r ->
        Thread(r, "GSHttp").apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    fun post(path: String, params: Map<String, Any>?, callback: ResponseCallback<JSONObject>) {
        // The session is read now, so a logout right after this call still sends the old token.
        val body = JSONObject()
        body.put("productCode", AccountManager2.productCode)
        body.put("authToken", UserStore.instance.authToken)
        params?.forEach { (key, value) -> body.put(key, JSONObject.wrap(value)) }
        val url = ServerConfig.baseUrl + path
        executor.execute {
            val answer = try {
                request(url, body.toString())
            } catch (e: Exception) {
                Log.w(TAG, "$path failed: $e")
                null
            }
            mainHandler.post {
                val code = answer?.optInt("code", NO_ANSWER) ?: NO_ANSWER
                if (answer != null && code == 0) {
                    callback.onSuccess(answer)
                } else {
                    val message = answer?.optString("message").takeUnless { it.isNullOrEmpty() }
                        ?: "network error, please try again"
                    Log.d(TAG, "$path -> $code $message")
                    callback.onFailed(CodedException(code, message))
                }
            }
        }
    }

    private fun request(url: String, body: String): JSONObject {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.connectTimeout = 10000
            connection.readTimeout = 15000
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
            val text = stream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            return JSONObject(text)
        } finally {
            connection.disconnect()
        }
    }
}
