/*
 * Wraps the AppLovin MAX SDK for banner, interstitial and rewarded ads. init must run first: it
 * sets the enabled flag only when the SDK class is present and the config switch is on, and only
 * then starts the SDK. Each load call builds a MAX ad and attaches a forwarder. The forwarder
 * relays SDK callbacks to the caller's listener and hands back the loaded ad object, which the
 * caller later passes to showInterstitial or showRewarded. loadRewarded and both show methods
 * check the enabled flag; loadBanner and loadInterstitial do not.
 */
package com.torrelia.login

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.norlato.game.listener.ApplovinInterstitialAdListener
import com.norlato.game.listener.ApplovinRewardedAdListener
import kotlin.jvm.internal.Ref

object AdManager {
    // 是否启用aapovin广告
    private var enabled: Boolean = false


    /**
     * Overwritten by each loadRewarded call that gets past the enabled check.
     */
    private var rewardListener : ApplovinRewardedAdListener ?= null


    /**
     * This is the completion handler given to initializeSdk. It only logs and ignores the
     * configuration, so no other method here waits for it.
     */
    private fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        var result = "init finish"
        Log.d("GSApplovin",result)
    }


    /**
     * 加载横幅
     */
    fun loadBanner(activity: Activity,adUnitID: String,height: Int,rootView: ViewGroup,adViewAdListener: MaxAdViewAdListener?){
        // Each call creates and adds a new view, so calling it twice on the same root leaves two
        // banners in that root.
        val adView = MaxAdView(adUnitID,activity)
        adView.setListener(adViewAdListener)
        // Width fills the parent, and height is read as a pixel value, as LayoutParams expect.
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, height
        )
        adView.setLayoutParams(layoutParams)
        rootView.addView(adView)
        adView.loadAd()
    }


    fun loadInterstitial(activity: Activity,adUnitID: String, listener: ApplovinInterstitialAdListener?){
        val interstitialAd = MaxInterstitialAd( adUnitID, activity )
        // The forwarder keeps a reference to this ad so that onAdLoaded can hand it to the
        // listener for a later showInterstitial call.
        interstitialAd.setListener( InterstitialAdForwarder(listener,interstitialAd) )
        interstitialAd.loadAd()
    }

    /**
     * Relays every MAX interstitial callback unchanged to the optional listener; a null listener
     * turns each of them into a no-op.
     */
    class InterstitialAdForwarder(
        private val listener: ApplovinInterstitialAdListener?,
        private  val ad : MaxInterstitialAd) : MaxAdListener{
        override fun onAdLoaded(maxAd: MaxAd) {
            listener?.onAdLoaded(maxAd)
            // This second call gives the caller the MaxInterstitialAd itself, which is what
            // showInterstitial takes.
            listener?.onInterstitialAdLoaded(this.ad)
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            listener?.onAdDisplayed(maxAd)
        }

        override fun onAdHidden(maxAd: MaxAd) {
            listener?.onAdHidden(maxAd)
        }

        override fun onAdClicked(maxAd: MaxAd) {
            listener?.onAdClicked(maxAd)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            listener?.onAdLoadFailed(adUnitId,error)
        }

        override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
            listener?.onAdDisplayFailed(maxAd,error)
        }


    }

    /**
     * Logs even when disabled, then returns before the listener is stored or any ad is created, so
     * a disabled manager never calls back.
     */
    fun loadRewarded(activity: Activity,adUnitID: String,listener: ApplovinRewardedAdListener?){
        Log.d("GSApplovin","loadAd $adUnitID")
        if (!enabled){
            return
        }
        this.rewardListener = listener
        val rewardedAd = MaxRewardedAd.getInstance( adUnitID, activity )
        // Retry counter for this one load, starting at 0. It is shared with the forwarder, which
        // increments it after each failed attempt.
        var state = Ref.IntRef()
        rewardedAd.setListener( RewardedAdForwarder(listener,rewardedAd,state) )
        rewardedAd.loadAd()
    }

    class RewardedAdForwarder(private val listener: ApplovinRewardedAdListener?,val ad : MaxRewardedAd,val state: Ref.IntRef) : MaxRewardedAdListener{
        override fun onAdLoaded(maxAd: MaxAd) {
            Log.d("GSApplovin","onAdLoaded")
            listener?.onAdLoaded(maxAd)
            listener?.onRewardedAdLoaded(this.ad)
        }

        override fun onAdDisplayed(maxAd: MaxAd) {
            Log.d("GSApplovin","onAdDisplayed")
            listener?.onAdDisplayed(maxAd)

        }

        override fun onAdHidden(maxAd: MaxAd) {
            Log.d("GSApplovin","onAdHidden")
            listener?.onAdHidden(maxAd)
        }

        override fun onAdClicked(maxAd: MaxAd) {
            Log.d("GSApplovin","onAdClicked")
            listener?.onAdClicked(maxAd)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            // 重试次数保存在 state 中，最多重试两次
            if(state.element < 2){
                Log.d("GSApplovin","onAdLoadFailed retry ${state.element}")
                // The reload runs on the main thread after 2000 ms. The counter is bumped at once,
                // before the delayed reload fires.
                Handler(Looper.getMainLooper()).postDelayed( {
                  reloadAd(ad)
                }, 2000 )
                state.element ++
            }else{
                Log.d("GSApplovin","onAdLoadFailed")
                listener?.onAdLoadFailed(adUnitId,error)
            }
        }

        private fun reloadAd(ad: MaxRewardedAd){
            ad.loadAd()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            Log.d("GSApplovin","onAdDisplayFailed")
            listener?.onAdDisplayFailed(ad,error)
        }

        override fun onRewardedVideoStarted(maxAd: MaxAd) {
            Log.d("GSApplovin","onRewardedVideoStarted")
            listener?.onRewardedVideoStarted(maxAd)
        }

        override fun onRewardedVideoCompleted(maxAd: MaxAd) {
            Log.d("GSApplovin","onRewardedVideoCompleted")
            listener?.onRewardedVideoCompleted(maxAd)
        }

        override fun onUserRewarded(maxAd: MaxAd, maxReward: MaxReward) {
            Log.d("GSApplovin","onUserRewarded ${maxReward.amount}  ${maxReward.label}")
            listener?.onUserRewarded(maxAd,maxReward)
        }

    }

    /**
     * Class.forName throws when the SDK is absent; that, or any exception from reading the config,
     * is logged as no sdk and leaves enabled false. A false Applovin_Enable returns before the SDK
     * is touched.
     */
    fun init(context: Context){
        try {
            Class.forName("com.applovin.sdk.AppLovinSdk");
            var enable = ConfigReader.getBoolean(context,"Applovin_Enable")
            if (!enable){
                return
            }
            this.enabled = true
        } catch (e: Exception) {
            Log.d("GSApplovin","no sdk")
            return
        }
        // The mediation provider is set before initializeSdk starts the SDK.
        AppLovinSdk.getInstance(context).setMediationProvider("max")
        AppLovinSdk.initializeSdk(context) { configuration -> onSdkInitialized(configuration) }

    }

    fun showInterstitial(interstitialAd: MaxInterstitialAd){
        if (!enabled){
            return
        }
        // A not-ready ad is skipped silently; no listener callback reports it.
        if ( interstitialAd.isReady ){
            interstitialAd.showAd()
        }
    }

    fun showRewarded(rewardedAd: MaxRewardedAd){
        if (!enabled){
            return
        }
        // When the ad is not ready this only logs, and the caller gets no callback.
        if ( rewardedAd.isReady ){
            rewardedAd.showAd()
        }else{
            Log.d("GSApplovin","show RewardedAd not ready")
        }
    }





}
