// Stand-in for the Google Mobile Ads (AdMob) SDK: init completes on the main thread and tells the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

import standin.StandIn;

public class MobileAds {
    private MobileAds() {
    }

    /** The one adapter here is the SDK itself. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d("AdMob", "initialize");
        StandIn.post(() -> listener.onInitializationComplete(new InitializationStatus(Collections.singletonMap(
                MobileAds.class.getName(), new AdapterStatus()))));
    }
}
