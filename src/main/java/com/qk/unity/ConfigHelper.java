/*
 * Static helpers for the Unity bridge. Two pass manifest lookups straight to ConfigReader, and
 * three turn one JSON object text into the parameter shape an analytics SDK takes. All three
 * converters go through parse, so empty, null or malformed input yields an empty result rather
 * than an exception. Each converter walks only the top-level keys.
 */
package com.qk.unity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.torrelia.login.ConfigReader;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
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

    /**
     * Firebase's and Facebook's event parameters: whole numbers as long, other numbers as double,
     * anything else as text. Empty or bad JSON gives no parameters (bad JSON is logged).
     */
    public static Bundle toEventParams(String json) {
        Bundle params = new Bundle();
        JSONObject object = parse(json);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.opt(key);
            // org.json parses whole numbers as Integer or Long, so {"level":5} puts a long 5 while
            // {"price":1.5} reaches putDouble as 1.5.
            if (value instanceof Integer || value instanceof Long) {
                params.putLong(key, ((Number) value).longValue());
            } else if (value instanceof Number) {
                params.putDouble(key, ((Number) value).doubleValue());
            } else {
                // Booleans, strings, nested objects and arrays become text, and JSON null becomes
                // the text "null" through String.valueOf.
                params.putString(key, String.valueOf(value));
            }
        }
        return params;
    }

    /** AppsFlyer's event values: the JSON's values as they are (JSON null as null). */
    public static Map<String, Object> toAppsFlyerParams(String json) {
        Map<String, Object> values = new HashMap<>();
        JSONObject object = parse(json);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = object.opt(key);
            // JSONObject.NULL is swapped for a real null; nested objects and arrays stay org.json
            // types.
            values.put(key, value == JSONObject.NULL ? null : value);
        }
        return values;
    }

    /** Adjust's callback parameters: every value as text. */
    public static Map<String, String> toAdjustParams(String json) {
        Map<String, String> values = new HashMap<>();
        JSONObject object = parse(json);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Nothing is converted first, so JSON null becomes "null" and a nested object becomes
            // its JSON text.
            values.put(key, String.valueOf(object.opt(key)));
        }
        return values;
    }

    private static JSONObject parse(String json) {
        // Null or empty text takes this path without logging.
        if (TextUtils.isEmpty(json)) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.w(TAG, "event parameters are not JSON, sent without them: " + json);
            return new JSONObject();
        }
    }
}
