/*
 * Wraps a caller's manual rewarded video listener so that each callback, the reward included, is
 * logged under "GSIronSource" and then forwarded with the same arguments.
 * IronSourceManager2.setRewardedVideoManualListener hands this wrapper to the SDK.
 */
package com.torrelia.login

import android.util.Log
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener

/**
 * A null delegate makes every callback log-only.
 */
internal class RewardedManualForwarder(
    private val delegate: LevelPlayRewardedVideoManualListener?,
) : LevelPlayRewardedVideoManualListener {
    /**
     * Parameters here are declared non-null, so if the SDK passed null, Kotlin's parameter check
     * would throw before the log line runs.
     */
    override fun onAdClicked(placement: Placement, adInfo: AdInfo) {
        Log.d("GSIronSource", "RewardedManualListener onAdClicked $placement $adInfo")
        delegate?.onAdClicked(placement, adInfo)
    }

    override fun onAdClosed(adInfo: AdInfo) {
        Log.d("GSIronSource", "RewardedManualListener onAdClosed $adInfo")
        delegate?.onAdClosed(adInfo)
    }

    override fun onAdLoadFailed(error: IronSourceError) {
        Log.d("GSIronSource", "RewardedManualListener onAdLoadFailed $error")
        delegate?.onAdLoadFailed(error)
    }

    override fun onAdOpened(adInfo: AdInfo) {
        Log.d("GSIronSource", "RewardedManualListener onAdOpened $adInfo")
        delegate?.onAdOpened(adInfo)
    }

    override fun onAdReady(info: AdInfo) {
        Log.d("GSIronSource", "RewardedManualListener onAdReady $info")
        delegate?.onAdReady(info)
    }

    /**
     * The reward event carries the placement as well as the ad info, and both go to the delegate
     * unchanged.
     */
    override fun onAdRewarded(
        placement: Placement,
        info: AdInfo
    ) {
        Log.d("GSIronSource", "RewardedManualListener onAdRewarded $placement $info")
        delegate?.onAdRewarded(placement, info)
    }

    override fun onAdShowFailed(error: IronSourceError, info: AdInfo) {
        Log.d("GSIronSource", "RewardedManualListener onAdShowFailed $error $info")
        delegate?.onAdShowFailed(error, info)
    }
}
