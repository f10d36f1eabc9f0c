/*
 * A single static helper that merges a source JSONObject into a target one.
 */
package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

/**
 * Merges event JSON; which side wins is not in the source, so it throws.
 */
final class JsonCollections {

    static void merge(JSONObject target, JSONObject source) {
        throw new UnsupportedOperationException();
    }
}
