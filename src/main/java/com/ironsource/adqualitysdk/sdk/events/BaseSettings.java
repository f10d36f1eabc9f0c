/*
 * Keeps a JSON configuration and its ConfigState, each read and written under the instance lock.
 * reset clears both together, so getConfigObject and getState return null until they are set
 * again. applyConfig alone is not final, so subclasses may change how a configuration is taken in.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

/**
 * Holds a configuration and its state. Which value is the init timeout is not in the source, so
 * getInitTimeout throws.
 */
abstract class BaseSettings {
    private JSONObject config;
    private ConfigState state;

    synchronized void applyConfig(JSONObject config) {
        this.config = config;
    }

    final synchronized JSONObject getConfigObject() {
        return config;
    }

    final synchronized void initState(ConfigState state) {
        this.state = state;
    }

    final synchronized ConfigState getState() {
        return state;
    }

    final synchronized void reset() {
        config = null;
        state = null;
    }

    Long getInitTimeout() {
        throw new UnsupportedOperationException();
    }
}
