// Stand-in for the AppLovin MAX SDK: a rewarded ad, one per ad unit; a load makes it ready, a show plays, rewards and hides it.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

/**
 * StandIn.failNext(APPLOVIN): the next load finds no fill (204); StandIn.clickNext(APPLOVIN): the
 * next ad shown is clicked. A show with no ad ready fails (-23).
 */
public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private final String adUnitId;
    private MaxRewardedAdListener listener;
    private MaxAd loaded;

    private MaxRewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return loaded != null;
    }

    public void loadAd() {
        Log.d(StandIn.APPLOVIN, "rewarded loadAd " + adUnitId);
        boolean fail = StandIn.take(StandIn.APPLOVIN, StandIn.FAIL);
        StandIn.post(() -> {
            loaded = fail ? null : new MaxAd(adUnitId, "REWARDED");
            if (listener == null) return;
            if (fail) listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            else listener.onAdLoaded(loaded);
        });
    }

    public void showAd() {
        Log.d(StandIn.APPLOVIN, "rewarded showAd " + adUnitId);
        boolean click = StandIn.take(StandIn.APPLOVIN, StandIn.CLICK);
        StandIn.post(() -> {
            MaxAd ad = loaded;
            loaded = null;
            if (listener == null) return;
            if (ad == null) {
                listener.onAdDisplayFailed(new MaxAd(adUnitId, "REWARDED"), new MaxError(-23, "Ad not ready"));
                return;
            }
            listener.onAdDisplayed(ad);
            listener.onRewardedVideoStarted(ad);
            if (click) listener.onAdClicked(ad);
            listener.onRewardedVideoCompleted(ad);
            listener.onUserRewarded(ad, new MaxReward(MaxReward.DEFAULT_AMOUNT, MaxReward.DEFAULT_LABEL));
            listener.onAdHidden(ad);
        });
    }
}
