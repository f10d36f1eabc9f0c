/*
 * Extends MaxRewardedAdListener, so an implementer must handle its reward events too, as well as
 * the load callback below.
 */
package com.norlato.game.listener;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

/**
 * Hears an AppLovin rewarded ad's events; once loaded it also receives the ad object, which the
 * game passes to ApplovinManager.showRewardedAd.
 */
public interface ApplovinRewardedAdListener extends MaxRewardedAdListener {
    void onRewardedAdLoaded(MaxRewardedAd ad);
}
