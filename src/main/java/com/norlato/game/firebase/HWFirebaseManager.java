package com.norlato.game.firebase;

import android.os.Bundle;
import android.util.Log;

/**
 * The SDK's door to Firebase.
 */
public class HWFirebaseManager {

    private static final HWFirebaseManager INSTANCE = new HWFirebaseManager();

    public static HWFirebaseManager getInstance() {
        return INSTANCE;
    }

    private HWFirebaseManager() {
    }

    public void logCustomEvent(String eventName, Bundle params) {
        Log.d("GSFirebase", "logCustomEvent " + eventName); // joined by issue 11
    }
}
