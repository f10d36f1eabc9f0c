// Stand-in for the AppLovin MAX SDK: an interstitial; a load makes it ready, a show displays and hides it.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, "INTER");
    }

    @Override
    void play(MaxAd ad, boolean click) {
        listener.onAdDisplayed(ad);
        if (click) listener.onAdClicked(ad);
        // Hides at once; the real ad waits for dismissal.
        listener.onAdHidden(ad);
    }
}
