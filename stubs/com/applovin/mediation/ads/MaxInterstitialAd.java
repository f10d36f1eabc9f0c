// Stand-in for the AppLovin MAX SDK: an interstitial; a load makes it ready, a show displays and hides it.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import standin.StandIn;

/**
 * StandIn.failNext(APPLOVIN): the next load finds no fill (204); StandIn.clickNext(APPLOVIN): the
 * next ad shown is clicked. A show with no ad ready fails (-23).
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd loaded;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        Log.d(StandIn.APPLOVIN, "interstitial loadAd " + adUnitId);
        boolean fail = StandIn.take(StandIn.APPLOVIN, StandIn.FAIL);
        StandIn.post(() -> {
            loaded = fail ? null : new MaxAd(adUnitId, "INTER");
            if (listener == null) return;
            if (fail) listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            else listener.onAdLoaded(loaded);
        });
    }

    public void showAd() {
        Log.d(StandIn.APPLOVIN, "interstitial showAd " + adUnitId);
        boolean click = StandIn.take(StandIn.APPLOVIN, StandIn.CLICK);
        StandIn.post(() -> {
            MaxAd ad = loaded;
            loaded = null;
            if (listener == null) return;
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId, "INTER"), new MaxError(-23, "Ad not ready"));
                return;
            }
            listener.onAdDisplayed(ad);
            if (click) listener.onAdClicked(ad);
            listener.onAdHidden(ad);
        });
    }
}
