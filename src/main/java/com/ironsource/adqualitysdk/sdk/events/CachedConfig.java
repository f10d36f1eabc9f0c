/*
 * Wraps one JSON object fixed at construction. Both checks take a key and return a boxed Boolean,
 * so a caller that unboxes the result must guard against null.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

/**
 * Holds one provider's cached settings. The rules of its checks are not in the source, so they
 * throw.
 */
final class CachedConfig {
    private final JSONObject config;

    CachedConfig(JSONObject config) {
        this.config = config;
    }

    Boolean isOutdated(String key) {
        throw new UnsupportedOperationException();
    }

    Boolean isAllowed(String key) {
        throw new UnsupportedOperationException();
    }
}
