/*
 * Wraps a caller's interstitial listener so that each of its seven callbacks is logged under
 * "GSIronSource" and then forwarded with the same arguments.
 * IronSourceManager2.setInterstitialListener registers this wrapper with the SDK, so the SDK holds
 * the wrapper and not the caller's listener.
 */
package com.torrelia.login

import android.util.Log
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener

/**
 * With a null delegate the SDK still gets a listener; events are logged but reach nobody else.
 */
internal class InterstitialForwarder(
    private val delegate: LevelPlayInterstitialListener?) : LevelPlayInterstitialListener {
    override fun onAdClicked(info: AdInfo?) {
        Log.d("GSIronSource", "InterstitialListener onAdClicked $info")
        delegate?.onAdClicked(info)
    }

    override fun onAdClosed(info: AdInfo?) {
        Log.d("GSIronSource", "InterstitialListener onAdClosed $info")
        delegate?.onAdClosed(info)
    }

    override fun onAdLoadFailed(error: IronSourceError?) {
        Log.d("GSIronSource", "InterstitialListener onAdLoadFailed $error")
        delegate?.onAdLoadFailed(error)
    }

    override fun onAdOpened(info: AdInfo?) {
        Log.d("GSIronSource", "InterstitialListener onAdOpened $info")
        delegate?.onAdOpened(info)
    }

    override fun onAdReady(info: AdInfo?) {
        Log.d("GSIronSource", "InterstitialListener onAdReady $info")
        delegate?.onAdReady(info)
    }

    /**
     * Show failures carry both the error and the ad info, and both are forwarded in the order they
     * arrive.
     */
    override fun onAdShowFailed(error: IronSourceError?, info: AdInfo?) {
        Log.d("GSIronSource", "InterstitialListener onAdShowFailed $error $info")
        delegate?.onAdShowFailed(error, info)
    }

    override fun onAdShowSucceeded(info: AdInfo?) {
        Log.d("GSIronSource", "InterstitialListener onAdShowSucceeded $info")
        delegate?.onAdShowSucceeded(info)
    }
}
