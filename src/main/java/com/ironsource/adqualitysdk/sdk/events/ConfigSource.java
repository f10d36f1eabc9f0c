/*
 * A name-to-value map and an enabled flag, both read under the instance lock. get returns null for
 * any name that is not present, and enabled starts false.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.HashMap;
import java.util.Map;

// Holds configuration values by name; the source never fills it.
final class ConfigSource {
    private final Map<String, Object> values = new HashMap<>();
    private boolean enabled;

    synchronized boolean isEnabled() {
        return enabled;
    }

    synchronized Object get(String name) {
        return values.get(name);
    }
}
