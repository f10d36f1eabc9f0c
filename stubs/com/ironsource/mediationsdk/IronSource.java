// Stand-in for the IronSource LevelPlay mediation SDK: init, interstitial, rewarded video (automatic and manual), banner.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoManualListener;

import java.util.Arrays;

import standin.StandIn;

/**
 * Init completes and, with the rewarded unit, loads a rewarded video (automatic mode: the
 * listener hears onAdAvailable). A load makes an ad ready; a show opens it, rewards (rewarded
 * video) and closes it, then the rewarded video becomes unavailable and, unless the manual
 * listener is set, loads again. A show with no ad ready fails (509), a load before init fails
 * (508). Test switches: StandIn.failNext(IRONSOURCE) = the next load finds no fill (606);
 * StandIn.clickNext(IRONSOURCE) = the next ad shown is clicked. Callbacks come on the main thread.
 */
public final class IronSource {
    private static final String TAG = StandIn.IRONSOURCE;

    public enum AD_UNIT { INTERSTITIAL, REWARDED_VIDEO, BANNER }

    private static boolean initialized;
    private static AdInfo rewarded;
    private static AdInfo interstitial;
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedListener;
    private static LevelPlayRewardedVideoManualListener rewardedManualListener;

    private IronSource() {
    }

    public static void init(Context context, String appKey, InitializationListener listener, AD_UNIT... adUnits) {
        Log.d(TAG, "init " + appKey + " " + Arrays.toString(adUnits));
        initialized = false;
        rewarded = null;
        interstitial = null;
        // Completes on the next main-thread post with no network step, whatever the app key; the
        // SDK contacts its servers first.
        StandIn.post(() -> {
            initialized = true;
            if (listener != null) listener.onInitializationComplete();
            if (Arrays.asList(adUnits).contains(AD_UNIT.REWARDED_VIDEO)) loadRewarded(StandIn.take(TAG, StandIn.FAIL));
        });
    }

    /**
     * Only logs; the SDK passes lifecycle events on to its ad network adapters.
     */
    public static void onResume(Activity activity) {
        Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void setLevelPlayRewardedVideoManualListener(LevelPlayRewardedVideoManualListener listener) {
        rewardedManualListener = listener;
    }

    public static void loadInterstitial() {
        Log.d(TAG, "loadInterstitial");
        boolean fail = StandIn.take(TAG, StandIn.FAIL);
        StandIn.post(() -> {
            IronSourceError error = loadError(fail);
            LevelPlayInterstitialListener l = interstitialListener;
            if (error != null) {
                interstitial = null;
                if (l != null) l.onAdLoadFailed(error);
            } else {
                interstitial = new AdInfo("interstitial", StandIn.newId());
                if (l != null) l.onAdReady(interstitial);
            }
        });
    }

    public static void showInterstitial() {
        Log.d(TAG, "showInterstitial");
        boolean click = StandIn.take(TAG, StandIn.CLICK);
        // Nothing is displayed: opened, shown, clicked and closed all fire in one main-thread
        // turn, where the SDK spaces them over the time the full-screen ad is up.
        StandIn.post(() -> {
            LevelPlayInterstitialListener l = interstitialListener;
            AdInfo info = interstitial;
            interstitial = null;
            if (l == null) return;
            if (info == null) {
                l.onAdShowFailed(new IronSourceError(509, "Show Fail - No ads to show"), new AdInfo("interstitial", ""));
                return;
            }
            l.onAdOpened(info);
            l.onAdShowSucceeded(info);
            if (click) l.onAdClicked(info);
            l.onAdClosed(info);
        });
    }

    public static void loadRewardedVideo() {
        Log.d(TAG, "loadRewardedVideo");
        boolean fail = StandIn.take(TAG, StandIn.FAIL);
        StandIn.post(() -> loadRewarded(fail));
    }

    public static void showRewardedVideo() {
        Log.d(TAG, "showRewardedVideo");
        boolean click = StandIn.take(TAG, StandIn.CLICK);
        StandIn.post(() -> {
            LevelPlayRewardedVideoListener auto = rewardedListener;
            LevelPlayRewardedVideoManualListener manual = rewardedManualListener;
            AdInfo info = rewarded;
            rewarded = null;
            if (info == null) {
                IronSourceError error = new IronSourceError(509, "Show Fail - No ads to show");
                AdInfo none = new AdInfo("rewarded_video", "");
                if (auto != null) auto.onAdShowFailed(error, none);
                if (manual != null) manual.onAdShowFailed(error, none);
                return;
            }
            // Always this one placement name, and, as in showInterstitial, the whole show sequence
            // fires at once with nothing on screen.
            Placement placement = new Placement("DefaultRewardedVideo");
            if (auto != null) {
                auto.onAdOpened(info);
                if (click) auto.onAdClicked(placement, info);
                auto.onAdRewarded(placement, info);
                auto.onAdClosed(info);
                auto.onAdUnavailable();
            }
            if (manual != null) {
                manual.onAdOpened(info);
                if (click) manual.onAdClicked(placement, info);
                manual.onAdRewarded(placement, info);
                manual.onAdClosed(info);
            } else {
                loadRewarded(StandIn.take(TAG, StandIn.FAIL));
            }
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        Log.d(TAG, "createBanner " + size.getWidth() + "x" + size.getHeight());
        // The layout stays empty: loadBanner in this stub reports a load to the listener but puts
        // no ad view in it, unlike the SDK.
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(IronSourceBannerLayout banner) {
        Log.d(TAG, "loadBanner");
        boolean fail = StandIn.take(TAG, StandIn.FAIL);
        StandIn.post(() -> {
            IronSourceError error = loadError(fail);
            LevelPlayBannerListener l = banner.getLevelPlayBannerListener();
            if (l == null) return;
            if (error != null) l.onAdLoadFailed(error);
            else l.onAdLoaded(new AdInfo("banner", StandIn.newId()));
        });
    }

    /** Runs on the main thread: the rewarded video loads, or fails to. */
    private static void loadRewarded(boolean fail) {
        IronSourceError error = loadError(fail);
        LevelPlayRewardedVideoListener auto = rewardedListener;
        LevelPlayRewardedVideoManualListener manual = rewardedManualListener;
        if (error != null) {
            rewarded = null;
            if (manual != null) manual.onAdLoadFailed(error);
            if (auto != null) auto.onAdUnavailable();
            return;
        }
        rewarded = new AdInfo("rewarded_video", StandIn.newId());
        if (manual != null) manual.onAdReady(rewarded);
        if (auto != null) auto.onAdAvailable(rewarded);
    }

    private static IronSourceError loadError(boolean fail) {
        if (fail) return new IronSourceError(606, "No fill");
        return initialized ? null : new IronSourceError(508, "Init not called");
    }
}
