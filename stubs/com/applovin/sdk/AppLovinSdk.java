// Stand-in for the AppLovin MAX SDK: the SDK instance and its init.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

import standin.StandIn;

/** initializeSdk completes on the main thread and calls the listener given. */
public class AppLovinSdk {
    private static AppLovinSdk instance;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    public void setMediationProvider(String provider) {
        Log.d(StandIn.APPLOVIN, "setMediationProvider " + provider);
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        Log.d(StandIn.APPLOVIN, "initializeSdk");
        StandIn.post(() -> {
            // The configuration handed over is empty, unlike the real one carrying the server's
            // settings.
            if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }
}
