/*
 * Every report overload ends in one Log.e call with the tag, the message and the throwable. The
 * boolean flags, the code and the JSON data do not reach the log line.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.util.Log;

import org.json.JSONObject;

/**
 * Reports an error the SDK caught by logging it. What the flags, the code and the data changed is
 * not in the source; toJson and the selector dispatch throw.
 */
public class ErrorReporter {

    public static void report(String tag, String message, Throwable thrown, boolean flag) {
        // Log.e accepts a null throwable and then logs the message alone, with no stack trace.
        Log.e(tag, message, thrown);
    }

    public static void report(String tag, String message, Throwable thrown, boolean first, boolean second,
            boolean third) {
        Log.e(tag, message, thrown);
    }

    /**
     * The logged line holds only tag, message and the throwable's stack trace, so code and data
     * never appear in logcat.
     */
    public static void report(String tag, String message, String code, Throwable thrown, JSONObject data,
            boolean flag) {
        Log.e(tag, message, thrown);
    }

    static Object toJson(Throwable thrown) {
        throw new UnsupportedOperationException();
    }

    static void dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }
}
