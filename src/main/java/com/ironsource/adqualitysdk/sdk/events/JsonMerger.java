/*
 * Offers two merge forms: one folds a source object into a target, and the other takes an int and
 * a list of keys for the target.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

import java.util.List;

/**
 * Merges event JSON; which side wins is not in the source, so it throws.
 */
final class JsonMerger {

    static void merge(JSONObject target, JSONObject source) {
        throw new UnsupportedOperationException();
    }

    static void merge(JSONObject target, int value, List<String> keys) {
        throw new UnsupportedOperationException();
    }
}
