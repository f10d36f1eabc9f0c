/*
 * Static forwarders to DebugLogger. Plain messages go to its verbose level, a message with a JSON
 * value goes to debugWithValue, and a JSON failure goes to its error method together with the
 * exception.
 */
package com.ironsource.adqualitysdk.sdk.i;

import com.ironsource.adqualitysdk.sdk.events.DebugLogger;

import org.json.JSONException;
import org.json.JSONObject;

// SessionClient's names for DebugLogger.
final class AdQualityLogger {

    static void log(String tag, String message) {
        DebugLogger.verbose(tag, message);
    }

    static void logJson(String tag, String message, JSONObject json) {
        DebugLogger.debugWithValue(tag, message, json);
    }

    static void logError(String tag, String message, JSONException thrown) {
        DebugLogger.error(tag, message, thrown);
    }
}
