package com.torrelia.login;

import android.util.Log;

import java.util.Map;

/**
 * The SDK's door to AppsFlyer.
 */
public final class AppsFlyerBridge {

    private static final AppsFlyerBridge INSTANCE = new AppsFlyerBridge();

    public static AppsFlyerBridge getInstance() {
        return INSTANCE;
    }

    private AppsFlyerBridge() {
    }

    public void trackEvent(String name, Map<String, Object> values) {
        Log.d("GSAppsFlyerBridge", "trackEvent " + name); // joined by issue 11
    }
}
