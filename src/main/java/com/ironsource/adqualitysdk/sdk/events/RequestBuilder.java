/*
 * Builds a start request JSONObject from an app key, the manager, a first-run flag and the request
 * params.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

/**
 * Builds the SDK's start request; its fields are not in the source, so it throws.
 */
final class RequestBuilder {

    static JSONObject build(String key, AdQualityManager manager, boolean firstRun, AdRequestParams params) {
        throw new UnsupportedOperationException();
    }
}
