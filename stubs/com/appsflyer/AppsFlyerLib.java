// Stand-in for the AppsFlyer SDK: init, start, events and the install's id, logged one line each.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import standin.StandIn;

/**
 * The AppsFlyer id is made once per install and kept in SharedPreferences. start answers the
 * conversion listener with the one thing known here: an organic install, first launch or not.
 */
public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setDebugLog(boolean debug) {
        Log.d(TAG, "setDebugLog " + debug);
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Log.d(TAG, "init " + devKey);
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void start(Context context) {
        start(context, devKey);
    }

    public void start(Context context, String devKey) {
        Log.d(TAG, "start " + devKey);
        SharedPreferences prefs = StandIn.prefs(context, TAG);
        boolean firstLaunch = !prefs.getBoolean("launched", false);
        prefs.edit().putBoolean("launched", true).apply();
        getAppsFlyerUID(context);
        AppsFlyerConversionListener l = conversionListener;
        if (l == null) return;
        Map<String, Object> data = new HashMap<>();
        data.put("af_status", "Organic");
        data.put("is_first_launch", firstLaunch);
        // The real SDK fetches this from its servers, with more keys than these two.
        StandIn.post(() -> l.onConversionDataSuccess(data));
    }

    public void setConsentData(AppsFlyerConsent consent) {
        // Only logs; the real SDK applies the consent to what it sends.
        Log.d(TAG, "setConsentData " + consent);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only logs; the real SDK sends the event on.
        Log.d(TAG, "logEvent " + eventName + " " + StandIn.str(eventValues));
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = StandIn.prefs(context, TAG);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + (new SecureRandom().nextLong() & Long.MAX_VALUE);
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
