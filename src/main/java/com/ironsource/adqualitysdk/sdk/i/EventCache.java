/*
 * Sized at construction. The size is final, so the cache's capacity cannot change after it is
 * built.
 */
package com.ironsource.adqualitysdk.sdk.i;

import org.json.JSONObject;

/**
 * Remembers recent events up to a size; what counts as a duplicate is not in the source, so it
 * throws.
 */
final class EventCache {
    private final int size;

    EventCache(int size) {
        this.size = size;
    }

    Boolean isDuplicate(JSONObject event) {
        throw new UnsupportedOperationException();
    }
}
