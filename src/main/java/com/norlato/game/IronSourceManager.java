/*
 * Static facade over IronSourceManager2.INSTANCE for LevelPlay banner, interstitial and rewarded
 * video ads; each method is a one-line forward and this class holds no state. Only the banner load
 * takes arguments. Interstitial and rewarded loads and shows take none, so their results reach
 * whichever listeners were handed over through the separate setter methods.
 */
package com.norlato.game;

import android.app.Activity;
import android.view.ViewGroup;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;
import com.torrelia.login.IronSourceManager2;

public class IronSourceManager {

    /**
     * The container, size and listener pass through unchanged; banner results come back on this
     * listener, not on one set elsewhere.
     */
    public static void loadBannerAd(Activity activity, ViewGroup containerBottom,
                                    ISBannerSize size, LevelPlayBannerListener listener) {
        IronSourceManager2.INSTANCE.loadBanner(activity, containerBottom, size, listener);
    }

    public static void loadInterstitialAd() {
        IronSourceManager2.INSTANCE.loadInterstitial();
    }

    public static void loadRewardedVideo() {
        IronSourceManager2.INSTANCE.loadRewardedVideo();
    }

    public static void showRewardedVideo() {
        IronSourceManager2.INSTANCE.showRewardedVideo();
    }

    public static void showInterstitialAd() {
        IronSourceManager2.INSTANCE.showInterstitial();
    }

    /**
     * Interstitial events are wired here instead of through loadInterstitialAd, which has no
     * listener parameter.
     */
    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener levelPlayInterstitialListener) {
        IronSourceManager2.INSTANCE.setInterstitialListener(levelPlayInterstitialListener);
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener levelPlayRewardedVideoListener) {
        IronSourceManager2.INSTANCE.setRewardedVideoListener(levelPlayRewardedVideoListener);
    }

    /**
     * The manual rewarded listener is a different type from the regular one and goes to its own
     * setter.
     */
    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener levelPlayRewardedVideoManualListener) {
        IronSourceManager2.INSTANCE.setRewardedVideoManualListener(levelPlayRewardedVideoManualListener);
    }



}
