/*
 * Static facade that passes AppLovin MAX banner, interstitial and rewarded calls unchanged to
 * AdManager.INSTANCE, so callers never touch that singleton. The load methods take an activity, an
 * ad unit id and a listener. The show methods take an existing MaxRewardedAd or MaxInterstitialAd
 * object instead of an id.
 */
package com.norlato.game;

import android.app.Activity;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.norlato.game.listener.ApplovinInterstitialAdListener;
import com.norlato.game.listener.ApplovinRewardedAdListener;
import com.torrelia.login.AdManager;

public final class ApplovinManager {

    /**
     * The height and container are forwarded exactly as given; no value is checked here.
     */
    public static void loadBannerAd(Activity activity, String adId, int bannerHeight,
                             ViewGroup containerBottom, MaxAdViewAdListener listener) {
        AdManager.INSTANCE.loadBanner(activity, adId, bannerHeight, containerBottom, listener);
    }

    public static void loadInterstitialAd(Activity activity, String adId, ApplovinInterstitialAdListener listener) {
        AdManager.INSTANCE.loadInterstitial(activity, adId, listener);
    }

    public static void loadRewardedAd(Activity activity, String adId, ApplovinRewardedAdListener listener) {
        AdManager.INSTANCE.loadRewarded(activity, adId, listener);
    }

    /**
     * Receives an ad object rather than an id, so the caller must already hold that instance.
     */
    public static void showRewardedAd(MaxRewardedAd ad) {
        AdManager.INSTANCE.showRewarded(ad);
    }

    public static void showInterstitialAd(MaxInterstitialAd ad) {
        AdManager.INSTANCE.showInterstitial(ad);
    }
}
