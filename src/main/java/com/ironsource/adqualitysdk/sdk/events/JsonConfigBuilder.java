/*
 * Keeps the Context and AdRequestParams given at construction and builds a JSONObject from a base
 * object and three boolean switches. A JSONException passes to the caller.
 */
package com.ironsource.adqualitysdk.sdk.events;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the configuration request; its fields are not in the source, so it throws.
 */
final class JsonConfigBuilder {
    private final Context context;
    private final AdRequestParams params;

    JsonConfigBuilder(Context context, AdRequestParams params) {
        this.context = context;
        this.params = params;
    }

    JSONObject build(JSONObject base, boolean first, boolean second, boolean third) throws JSONException {
        throw new UnsupportedOperationException();
    }
}
