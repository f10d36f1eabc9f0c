/*
 * Holds event JSON field names in static, non-final fields that stay null until assigned.
 */
package com.ironsource.adqualitysdk.sdk.i;

// Names of event JSON fields; their values are not in the source.
final class JsonKeys {
    static String TIMESTAMP;
}
