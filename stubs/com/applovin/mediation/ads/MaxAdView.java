// Stand-in for the AppLovin MAX SDK: a banner view; loadAd loads it and tells the listener.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import standin.StandIn;

/** StandIn.failNext(APPLOVIN): the next load finds no fill (204). */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Log.d(StandIn.APPLOVIN, "banner loadAd " + adUnitId);
        boolean fail = StandIn.take(StandIn.APPLOVIN, StandIn.FAIL);
        // One listener call per loadAd; a real MaxAdView also refreshes on its own.
        StandIn.post(() -> {
            MaxAdViewAdListener l = listener;
            if (l == null) return;
            if (fail) l.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            else l.onAdLoaded(new MaxAd(adUnitId, "BANNER"));
        });
    }
}
