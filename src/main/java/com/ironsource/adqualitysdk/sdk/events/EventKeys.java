/*
 * Four static names start as null, and JSONObject rejects a null name, so they must be assigned
 * before use.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Names of an ad event's JSON fields; their values are not in the source.
final class EventKeys {
    static String adType;
    static String adName;
    static String adData;
    static String DEFAULT_KEY;
}
