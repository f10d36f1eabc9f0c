/*
 * Starts the Google Mobile Ads SDK only when ConfigReader returns a non-empty value for the ads
 * application ID meta-data key and the SDK classes can be loaded. isInitialized becomes true only
 * when the SDK's asynchronous callback fires.
 */
package com.torrelia.login

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

object AdMobInitializer {

    private var isInitialized = false

    fun initialize(context: Context) {
        val isCanInitialize = !TextUtils.isEmpty(
            ConfigReader.getMetaData(
                context,
                "com.google.android.gms.ads.APPLICATION_ID"
            )
        )
        if (!isCanInitialize) {
            return
        }
        try {
            // Probing the class by name lets the method return quietly, instead of failing, when
            // the ads library is absent.
            Class.forName("com.google.android.gms.ads.MobileAds")
        } catch (e: ClassNotFoundException) {
            Log.d("GSAdMobImpl", "no admob")
            return
        }
        MobileAds.initialize(context) { onInitializationComplete(it) }
    }

    private fun onInitializationComplete(status: InitializationStatus) {
        Log.d("GSAdMobImpl", " init status " + status.adapterStatusMap.keys.toString())
        isInitialized = true

    }

}
