/*
 * Starts the AIHelpSupport SDK only when its class can be loaded at runtime, then records whether
 * the SDK reported a successful start.
 */
package com.torrelia.login

import android.content.Context
import android.util.Log
import net.aihelp.init.AIHelpSupport

object AIHelpInitializer {

    private var initialized = false

    fun init(context: Context, appKey: String, domain: String, appId: String) {
        // Probing by name first lets the app run without the SDK; when the class is missing, init
        // logs and returns before touching AIHelpSupport or registering the callback.
        try {
            Class.forName("net.aihelp.init.AIHelpSupport")
        } catch (e: Exception) {
            Log.d("GSAIHelpHelper", "not found AIHelpSupport")
            return
        }

        AIHelpSupport.init(context, appKey, domain, appId)
        AIHelpSupport.setOnAIHelpInitializedCallback { isSuccess, message ->
            logInitResult(isSuccess, message)
        }
    }

    private fun logInitResult(isSuccess: Boolean, message: String?) {
        Log.d("GSAIHelpHelper", "$isSuccess $message")
        // Starts false and changes only when the SDK's callback fires.
        initialized = isSuccess
    }
}
