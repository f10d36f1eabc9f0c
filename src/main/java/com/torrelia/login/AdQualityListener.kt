/*
 * Logs the ad quality SDK's start-up result, success or failure with its error and message, under
 * the "GSIronSource" tag; it changes no state.
 */
package com.torrelia.login

import android.util.Log
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener

internal class AdQualityListener : ISAdQualityInitListener {
    override fun adQualitySdkInitFailed(error: ISAdQualityInitError?, message: String?) {
        Log.d("GSIronSource", "AdQualityInitListener adQualitySdkInitFailed $error message: $message")
    }

    override fun adQualitySdkInitSuccess() {
        Log.d("GSIronSource", "AdQualityInitListener adQualitySdkInitSuccess")
    }
}
