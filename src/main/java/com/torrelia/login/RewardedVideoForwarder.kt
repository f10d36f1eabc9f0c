/*
 * Wraps a caller's rewarded video listener so that each of its seven callbacks is logged under
 * "GSIronSource" and then forwarded with the same arguments.
 * IronSourceManager2.setRewardedVideoListener registers this wrapper with the SDK.
 */
package com.torrelia.login

import android.util.Log
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener

/**
 * Unlike the manual forwarder, every parameter here is nullable, so nulls from the SDK are logged
 * and forwarded as they are. A null delegate makes each callback log-only.
 */
internal class RewardedVideoForwarder(
    private val delegate: LevelPlayRewardedVideoListener?,
) : LevelPlayRewardedVideoListener {
    override fun onAdAvailable(info: AdInfo?) {
        Log.d("GSIronSource", "RewardedListener onAdAvailable $info")
        delegate?.onAdAvailable(info)
    }

    override fun onAdClicked(placement: Placement?, info: AdInfo?) {
        Log.d("GSIronSource", "RewardedListener onAdClicked $placement $info")
        delegate?.onAdClicked(placement, info)
    }

    override fun onAdClosed(info: AdInfo?) {
        Log.d("GSIronSource", "RewardedListener onAdClosed $info")
        delegate?.onAdClosed(info)
    }

    override fun onAdOpened(info: AdInfo?) {
        Log.d("GSIronSource", "RewardedListener onAdOpened $info")
        delegate?.onAdOpened(info)
    }

    override fun onAdRewarded(
        placement: Placement?,
        info: AdInfo?
    ) {
        Log.d("GSIronSource", "RewardedListener onAdRewarded $placement $info")
        delegate?.onAdRewarded(placement, info)
    }

    override fun onAdShowFailed(
        error: IronSourceError?,
        info: AdInfo?
    ) {
        Log.d("GSIronSource", "RewardedListener onAdShowFailed $error $info")
        delegate?.onAdShowFailed(error, info)
    }

    /**
     * This callback carries no arguments, so its log line holds only the event name.
     */
    override fun onAdUnavailable() {
        Log.d("GSIronSource", "RewardedListener onAdUnavailable")
        delegate?.onAdUnavailable()
    }
}
