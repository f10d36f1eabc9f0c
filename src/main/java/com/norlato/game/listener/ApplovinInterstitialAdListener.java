/*
 * Extends MaxAdListener, so an implementer must handle all of that listener's events as well as
 * the load callback below.
 */
package com.norlato.game.listener;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Hears an AppLovin interstitial's events; once loaded it also receives the ad object, which the
 * game passes to ApplovinManager.showInterstitialAd.
 */
public interface ApplovinInterstitialAdListener extends MaxAdListener {
    void onInterstitialAdLoaded(MaxInterstitialAd ad);
}
