/*
 * Maps keys to CallbackContext tasks. register is synchronized, and a repeated key replaces the
 * earlier task.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.HashMap;
import java.util.Map;

// Holds the ad units' tasks by key.
final class Registry {
    private final Map<Object, CallbackContext> tasks = new HashMap<>();

    synchronized void register(Object key, CallbackContext task) {
        tasks.put(key, task);
    }
}
