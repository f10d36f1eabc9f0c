/*
 * Starts Audience Network with the application context, but only when its rewarded-video class can
 * be loaded; otherwise it logs and returns.
 */
package com.torrelia.login

import android.app.Activity
import android.util.Log
import com.facebook.ads.AudienceNetworkAds

object MetaAdInitializer {
    fun initMetaAds(activity: Activity) {
        try {
            Class.forName("com.facebook.ads.RewardedVideoAd")
        } catch (e: ClassNotFoundException) {
            Log.d("GSMetaAdImpl", "no meta ad")
            return
        }
        AudienceNetworkAds.initialize(activity.applicationContext)
    }
}
