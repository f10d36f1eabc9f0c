// Stand-in for the Adjust SDK: init, events and ad revenue, logged one line each.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private static final String TAG = "Adjust";

    private Adjust() {
    }

    /**
     * This only logs, unlike Adjust, which starts tracking.
     */
    public static void onCreate(AdjustConfig config) {
        Log.d(TAG, "onCreate " + config.appToken + " " + config.environment);
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d(TAG, "trackEvent " + event);
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.d(TAG, "trackAdRevenue " + adRevenue);
    }
}
