/*
 * Starts the ironSource mediation and ad quality SDKs and relays the app's load, show, banner and
 * lifecycle calls to them. init must run first: it sets the companion flag that each of those
 * calls checks, then returns early when the configured app key is empty. The listener setters skip
 * that check and wrap each listener in a logging forwarder before the SDK gets it.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ironsource.adqualitysdk.sdk.ISAdQualityConfig
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener
import java.lang.reflect.InvocationTargetException

class IronSourceManager2 private constructor() {

    companion object {
        val instance = IronSourceManager2()
        @JvmField val INSTANCE = instance // the form the Java callers (IronSourceManager) use

        /**
         * Whether init has been called; the ad calls are skipped until then.
         */
        private var isInitialized = false

        /**
         * Given to IronSource.init as its completion callback, and it only logs. isInitialized is
         * already true before it runs, so ad calls are not held back until the SDK reports back.
         */
        private fun onInitComplete() {
            Log.d("GSIronSource", "init Complete")
        }
    }

    fun showInterstitial() {
        if (!isInitialized) return
        IronSource.showInterstitial()
    }

    fun loadInterstitial() {
        if (!isInitialized) return
        IronSource.loadInterstitial()
    }

    /**
     * Like the ad calls, lifecycle events are dropped before init, so the SDK hears nothing of
     * pauses or resumes that come earlier.
     */
    fun onResume(activity: Activity) {
        if (!isInitialized) return
        IronSource.onResume(activity)
    }

    fun showRewardedVideo() {
        if (!isInitialized) return
        IronSource.showRewardedVideo()
    }

    fun loadRewardedVideo() {
        if (!isInitialized) return
        IronSource.loadRewardedVideo()
    }

    fun onPause(activity: Activity) {
        if (!isInitialized) return
        IronSource.onPause(activity)
    }

    /**
     * Each call creates a new banner and adds it at index 0, so views already in rootView are
     * drawn above it. Repeated calls stack several banners in rootView.
     */
    fun loadBanner(
        activity: Activity,
        rootView: ViewGroup,
        bannerSize: ISBannerSize,
        bannerListener: LevelPlayBannerListener?
    ) {
        if (!isInitialized) return

        // Create the Ironsource banner object
        val iSBanner = IronSource.createBanner(activity, bannerSize)

        // On a null banner only a warning is logged; rootView is left untouched and bannerListener
        // is never called.
        if (iSBanner != null) {
            // Add the Ironsource banner object to the root view as its first child
            rootView.addView(
                iSBanner, 0, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )

            // Set the listener for the banner.
            iSBanner.levelPlayBannerListener = BannerListenerForwarder(bannerListener)

            // Load the banner ad.
            Log.d("GSIronSource", "loadBanner")
            IronSource.loadBanner(iSBanner)
        } else {
            Log.w("GSIronSource", "IronSource.createBanner returned null")
        }
    }

    @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    fun init(context: Context) {
        try {
            // The flag is set before the app key check, so it stays true even when init returns
            // below without starting either SDK.
            isInitialized = true
        } catch (e: Exception) {
            Log.d("GSIronSource", "no irons")
            return
        }

        val appKey = ConfigReader.getString(context, "IronSource_AppKey")
        // TextUtils.isEmpty is true for a null or zero-length key, and either way both SDK starts
        // are skipped.
        if (TextUtils.isEmpty(appKey)) return

        // Initialize the Ironsource SDK.
        IronSource.init(
            context, appKey, ::onInitComplete,
            IronSource.AD_UNIT.INTERSTITIAL,
            IronSource.AD_UNIT.REWARDED_VIDEO,
            IronSource.AD_UNIT.BANNER
        )

        // Ad quality starts after mediation with the same app key. Its test mode is read from the
        // "ISAdQuality_TestMode" config value.
        val builder = ISAdQualityConfig.Builder()
        builder.setAdQualityInitListener(AdQualityListener())
        builder.setTestMode(ConfigReader.getBoolean(context, "ISAdQuality_TestMode"))
        IronSourceAdQuality.getInstance().initialize(context, appKey, builder.build())
    }

    /**
     * Each setter builds a new forwarder per call, so the SDK holds the wrapper and never the
     * listener passed in.
     */
    fun setInterstitialListener(listener: LevelPlayInterstitialListener?) {
        IronSource.setLevelPlayInterstitialListener(InterstitialForwarder(listener))
    }

    fun setRewardedVideoListener(listener: LevelPlayRewardedVideoListener?) {
        IronSource.setLevelPlayRewardedVideoListener(RewardedVideoForwarder(listener))
    }

    /**
     * Registers the manual rewarded video listener, wrapped in a forwarder that logs each callback.
     */
    fun setRewardedVideoManualListener(listener: LevelPlayRewardedVideoManualListener?) {
        IronSource.setLevelPlayRewardedVideoManualListener(RewardedManualForwarder(listener))
    }

}
