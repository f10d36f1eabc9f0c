/*
 * Wraps a caller's banner listener so that each banner event is written to the debug log under
 * "GSIronSource" and then passed on unchanged. IronSourceManager2.loadBanner attaches a new one to
 * every banner it creates.
 */
package com.torrelia.login

import android.util.Log
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener

/**
 * The delegate may be null; every method reaches it through a safe call, so each event is then
 * only logged.
 */
internal class BannerListenerForwarder(
    private val delegate: LevelPlayBannerListener?,
) : LevelPlayBannerListener {

    override fun onAdClicked(info: AdInfo?) {
        Log.d("GSIronSource", "BannerListener onAdClicked $info")
        delegate?.onAdClicked(info)
    }

    override fun onAdLeftApplication(info: AdInfo?) {
        Log.d("GSIronSource", "BannerListener onAdLeftApplication $info")
        delegate?.onAdLeftApplication(info)
    }

    /**
     * The error object is passed on as it is, so a null error from the SDK reaches the delegate as
     * null.
     */
    override fun onAdLoadFailed(error: IronSourceError?) {
        Log.d("GSIronSource", "BannerListener onAdLoadFailed $error")
        delegate?.onAdLoadFailed(error)
    }

    override fun onAdLoaded(info: AdInfo?) {
        Log.d("GSIronSource", "BannerListener onAdLoaded $info")
        delegate?.onAdLoaded(info)
    }

    override fun onAdScreenDismissed(info: AdInfo?) {
        Log.d("GSIronSource", "BannerListener onAdScreenDismissed $info")
        delegate?.onAdScreenDismissed(info)
    }

    override fun onAdScreenPresented(info: AdInfo?) {
        Log.d("GSIronSource", "BannerListener onAdScreenPresented $info")
        delegate?.onAdScreenPresented(info)
    }
}
