// Stand-in for the TapDB analytics SDK: init, properties and events, logged one line each.
package com.tds.tapdb.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Each method only logs in this stub, whereas the TapDB SDK records the events and properties and
 * uploads them.
 */
public final class TapDB {
    private static final String TAG = "TapDB";

    private TapDB() {
    }

    public static void init(Context context, String clientId, String channel, String gameVersion) {
        Log.d(TAG, "init " + clientId + " " + channel + " " + gameVersion);
    }

    public static void trackEvent(String eventName, JSONObject properties) {
        Log.d(TAG, "trackEvent " + eventName + " " + properties);
    }

    public static void registerStaticProperties(JSONObject properties) {
        Log.d(TAG, "registerStaticProperties " + properties);
    }

    public static void unregisterStaticProperty(String key) {
        Log.d(TAG, "unregisterStaticProperty " + key);
    }

    public static void clearStaticProperties() {
        Log.d(TAG, "clearStaticProperties");
    }

    public static void deviceInitialize(JSONObject properties) {
        Log.d(TAG, "deviceInitialize " + properties);
    }

    public static void deviceUpdate(JSONObject properties) {
        Log.d(TAG, "deviceUpdate " + properties);
    }

    public static void deviceAdd(JSONObject properties) {
        Log.d(TAG, "deviceAdd " + properties);
    }

    public static void userInitialize(JSONObject properties) {
        Log.d(TAG, "userInitialize " + properties);
    }

    public static void userUpdate(JSONObject properties) {
        Log.d(TAG, "userUpdate " + properties);
    }

    public static void userAdd(JSONObject properties) {
        Log.d(TAG, "userAdd " + properties);
    }
}
