/*
 * Nine static names, all null until assigned, that callers share as JSON keys and extra names.
 */
package com.ironsource.adqualitysdk.sdk.events;

// Names of JSON fields and extras; their values are not in the source.
final class JsonKeys {
    static String JSON;
    static String SETTINGS;
    static String STATE;
    static String PRIMARY;
    static String SECONDARY;
    static String TERTIARY;
    static String ITEMS;
    static String AD_INFO;
    static String EXTRA;
}
