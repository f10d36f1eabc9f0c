// Stand-in for the AppLovin MAX SDK: a rewarded ad, one per ad unit; a load makes it ready, a show plays, rewards and hides it.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends MaxFullscreenAd<MaxRewardedAdListener> {
    private static final Map<String, MaxRewardedAd> instances = new HashMap<>();

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, "REWARDED");
    }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = instances.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId);
            instances.put(adUnitId, ad);
        }
        return ad;
    }

    @Override
    void play(MaxAd ad, boolean click) {
        listener.onAdDisplayed(ad);
        listener.onRewardedVideoStarted(ad);
        if (click) listener.onAdClicked(ad);
        listener.onRewardedVideoCompleted(ad);
        // Every show rewards here, with default values; the real SDK rewards only a completed
        // view.
        listener.onUserRewarded(ad, new MaxReward(MaxReward.DEFAULT_AMOUNT, MaxReward.DEFAULT_LABEL));
        listener.onAdHidden(ad);
    }
}
