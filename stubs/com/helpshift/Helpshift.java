// Stand-in for the Helpshift SDK X: install, login, logout, push token and pushes, logged one line each.
package com.helpshift;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import java.util.Map;

import standin.StandIn;

public final class Helpshift {
    private static final String TAG = "Helpshift";

    private Helpshift() {
    }

    /** Refuses Android before 5.0 (API 21). */
    public static void install(Application application, String platformId, String domain, Map<String, Object> config)
            throws UnsupportedOSVersionException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            throw new UnsupportedOSVersionException("Android " + Build.VERSION.SDK_INT + " is not supported");
        }
        Log.d(TAG, "install " + platformId + " " + domain + " " + StandIn.str(config));
    }

    /**
     * Only logs the user data and keeps no login, unlike Helpshift, where a login sets the user
     * until logout.
     */
    public static void login(Map<String, String> userData) {
        Log.d(TAG, "login " + StandIn.str(userData));
    }

    public static void logout() {
        Log.d(TAG, "logout");
    }

    public static void registerPushToken(String token) {
        Log.d(TAG, "registerPushToken " + token);
    }

    public static void handlePush(Map<String, String> data) {
        Log.d(TAG, "handlePush " + StandIn.str(data));
    }
}
