/*
 * Keeps Settings2 values by name and owns one Registry for the session's lifetime. register runs
 * under the instance lock, and a name already present has its earlier value replaced.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the settings registered by name and the registry of the ad units' tasks. Its selector
 * dispatch is not in the source, so it throws.
 */
final class Session2 {
    private final Map<String, Settings2> settings = new HashMap<>();
    private final Registry registry = new Registry();

    static Object dispatch(Object[] args, int first, int second, int salt) {
        throw new UnsupportedOperationException();
    }

    Registry getRegistry() {
        return registry;
    }

    synchronized void register(String name, Settings2 value) {
        settings.put(name, value);
    }
}
