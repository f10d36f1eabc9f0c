package com.qk.unity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.torrelia.login.ConfigReader;

import java.util.HashMap;
import java.util.Map;

/**
 * The Unity bridge's helpers: manifest settings, and the game's JSON event parameters in the form
 * each analytics SDK takes.
 */
public class ConfigHelper {

    private static final String TAG = "Unity";

    public static boolean getMetaBoolean(Context context, String key) {
        return ConfigReader.INSTANCE.getBoolean(context, key);
    }

    /** The setting as text, or null when it is absent. */
    public static String getMetaString(Context context, String key) {
        return ConfigReader.INSTANCE.getString(context, key);
    }

    public static Bundle toEventParams(String json) {
        Log.d(TAG, "toEventParams"); // joined by issue 11
        return new Bundle();
    }

    public static Map<String, Object> toAppsFlyerParams(String json) {
        Log.d(TAG, "toAppsFlyerParams"); // joined by issue 11
        return new HashMap<>();
    }

    public static Map<String, String> toAdjustParams(String json) {
        Log.d(TAG, "toAdjustParams"); // joined by issue 11
        return new HashMap<>();
    }
}
