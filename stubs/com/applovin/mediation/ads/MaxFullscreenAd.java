// Stand-in for the AppLovin MAX SDK: what its interstitial and rewarded ads share; a load makes the ad ready, a show plays it.
package com.applovin.mediation.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import standin.StandIn;

/**
 * StandIn.failNext(APPLOVIN): the next load finds no fill (204); StandIn.clickNext(APPLOVIN): the
 * next ad shown is clicked. A show with no ad ready fails (-23).
 */
abstract class MaxFullscreenAd<L extends MaxAdListener> {
    private final String adUnitId;
    private final String format;
    L listener;
    private MaxAd loaded;

    MaxFullscreenAd(String adUnitId, String format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        Log.d(StandIn.APPLOVIN, format + " loadAd " + adUnitId);
        boolean fail = StandIn.take(StandIn.APPLOVIN, StandIn.FAIL);
        StandIn.post(() -> {
            loaded = fail ? null : new MaxAd(adUnitId, format);
            if (listener == null) return;
            if (fail) listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            else listener.onAdLoaded(loaded);
        });
    }

    public void showAd() {
        Log.d(StandIn.APPLOVIN, format + " showAd " + adUnitId);
        boolean click = StandIn.take(StandIn.APPLOVIN, StandIn.CLICK);
        StandIn.post(() -> {
            MaxAd ad = loaded;
            loaded = null;
            if (listener == null) return;
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId, format), new MaxError(-23, "Ad not ready"));
                return;
            }
            play(ad, click);
        });
    }

    /** The shown ad's run, told to the listener (set). */
    abstract void play(MaxAd ad, boolean click);
}
