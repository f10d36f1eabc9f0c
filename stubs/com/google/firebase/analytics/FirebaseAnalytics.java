// Stand-in for Firebase Analytics: events, user id and consent, logged one line each.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

import standin.StandIn;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public enum ConsentType { AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION }

    public enum ConsentStatus { GRANTED, DENIED }

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    /**
     * Logs any name as given, while the SDK drops events whose names are invalid or reserved.
     */
    public void logEvent(String name, Bundle params) {
        Log.d(TAG, "logEvent " + name + " " + StandIn.str(params));
    }

    public void setUserId(String id) {
        Log.d(TAG, "setUserId " + id);
    }

    public void setConsent(Map<ConsentType, ConsentStatus> consentSettings) {
        Log.d(TAG, "setConsent " + StandIn.str(consentSettings));
    }
}
